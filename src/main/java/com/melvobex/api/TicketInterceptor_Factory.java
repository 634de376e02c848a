/*
 * Supplies TicketInterceptor instances through javax.inject providers. Each get() asks all four
 * providers for their current values and builds a new interceptor from them, so nothing is cached
 * here. create() wraps the providers in a factory, and newInstance() builds an interceptor
 * directly from values the caller already has.
 */
package com.melvobex.api;

import com.squareup.otto.Bus;
import com.melvobex.security.Signature;
import com.melvobex.util.DeviceDetails;
import com.melvobex.util.RetrofitUtils;

import javax.inject.Provider;

public final class TicketInterceptor_Factory implements Provider<TicketInterceptor> {
  /**
   * Kept unresolved until get() runs.
   */
  private final Provider<DeviceDetails> deviceDetailsProvider;

  private final Provider<Bus> busProvider;

  private final Provider<Signature> signatureProvider;

  private final Provider<RetrofitUtils> retrofitUtilsProvider;

  public TicketInterceptor_Factory(Provider<DeviceDetails> deviceDetailsProvider,
      Provider<Bus> busProvider, Provider<Signature> signatureProvider,
      Provider<RetrofitUtils> retrofitUtilsProvider) {
    this.deviceDetailsProvider = deviceDetailsProvider;
    this.busProvider = busProvider;
    this.signatureProvider = signatureProvider;
    this.retrofitUtilsProvider = retrofitUtilsProvider;
  }

  @Override
  public TicketInterceptor get() {
    // Every call returns a new TicketInterceptor, so a caller that wants one shared instance has
    // to keep it itself.
    return newInstance(deviceDetailsProvider.get(), busProvider.get(), signatureProvider.get(), retrofitUtilsProvider.get());
  }

  public static TicketInterceptor_Factory create(Provider<DeviceDetails> deviceDetailsProvider,
      Provider<Bus> busProvider, Provider<Signature> signatureProvider,
      Provider<RetrofitUtils> retrofitUtilsProvider) {
    return new TicketInterceptor_Factory(deviceDetailsProvider, busProvider, signatureProvider, retrofitUtilsProvider);
  }

  public static TicketInterceptor newInstance(DeviceDetails deviceDetails, Bus bus,
      Signature signature, RetrofitUtils retrofitUtils) {
    return new TicketInterceptor(deviceDetails, bus, signature, retrofitUtils);
  }
}
