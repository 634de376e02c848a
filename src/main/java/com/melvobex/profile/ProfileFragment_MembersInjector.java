/*
 * Fills a ProfileFragment's injected fields from Dagger providers. injectMembers first sets the
 * inherited bus through the base fragment's injector, then this class's own bus, error handler and
 * tracker. It pulls one value from each provider per call, and the static inject methods let a
 * caller assign a single field directly.
 */
package com.melvobex.profile;

import com.squareup.otto.Bus;
import com.melvobex.error.ErrorHandler;
import com.melvobex.tracking.Tracker;
import com.melvobex.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<Bus> busProvider;

  private final Provider<Bus> busProvider2;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<Tracker> trackerProvider;

  public ProfileFragment_MembersInjector(Provider<Bus> busProvider, Provider<Bus> busProvider2,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Tracker> trackerProvider) {
    this.busProvider = busProvider;
    this.busProvider2 = busProvider2;
    this.errorHandlerProvider = errorHandlerProvider;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<ProfileFragment> create(Provider<Bus> busProvider,
      Provider<Bus> busProvider2, Provider<ErrorHandler> errorHandlerProvider,
      Provider<Tracker> trackerProvider) {
    return new ProfileFragment_MembersInjector(busProvider, busProvider2, errorHandlerProvider,
        trackerProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // Base-class injection runs first so the superclass fields are set before the subclass's own.
    // It takes the first bus provider, while the subclass field below takes the second.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectBus(instance, busProvider2.get());
    // Each provider's get() runs once per injectMembers call, so the fragment receives whatever
    // that provider returns at that moment.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  /**
   * Writes the field directly, so ProfileFragment.bus must be visible to this package.
   */
  public static void injectBus(ProfileFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectErrorHandler(ProfileFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectTracker(ProfileFragment instance, Tracker tracker) {
    instance.tracker = tracker;
  }
}
