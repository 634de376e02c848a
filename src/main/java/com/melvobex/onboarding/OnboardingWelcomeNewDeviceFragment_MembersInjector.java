/*
 * Injects an OnboardingWelcomeNewDeviceFragment with a bus and an error handler. The constructor
 * or create stores the providers, and injectMembers resolves them and writes the values. The bus
 * goes through BaseFragment_MembersInjector since it belongs to the base class, and the handler
 * through the static injectErrorHandler, which other injectors may also call.
 */
package com.melvobex.onboarding;

import com.squareup.otto.Bus;
import com.melvobex.error.ErrorHandler;
import com.melvobex.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the BaseFragment bus first, then the fields declared on OnboardingWelcomeNewDeviceFragment.
 */
public final class OnboardingWelcomeNewDeviceFragment_MembersInjector
    implements MembersInjector<OnboardingWelcomeNewDeviceFragment> {
  private final Provider<Bus> busProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public OnboardingWelcomeNewDeviceFragment_MembersInjector(
      Provider<Bus> busProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.busProvider = busProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<OnboardingWelcomeNewDeviceFragment> create(
      Provider<Bus> busProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new OnboardingWelcomeNewDeviceFragment_MembersInjector(
        busProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(OnboardingWelcomeNewDeviceFragment instance) {
    // The base-class field is written before this class's own field, and a throwing provider stops
    // the rest.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  public static void injectErrorHandler(OnboardingWelcomeNewDeviceFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
