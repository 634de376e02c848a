/*
 * Fills an OnboardingInitializationFragment with two values: the bus declared on BaseFragment, set
 * through that class's injector, and the errorHandler declared on the fragment. The providers are
 * captured once and asked again on each injectMembers call.
 */
package com.melvobex.onboarding;

import com.squareup.otto.Bus;
import com.melvobex.error.ErrorHandler;
import com.melvobex.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the BaseFragment bus first, then the fields declared on OnboardingInitializationFragment.
 */
public final class OnboardingInitializationFragment_MembersInjector
    implements MembersInjector<OnboardingInitializationFragment> {
  private final Provider<Bus> busProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public OnboardingInitializationFragment_MembersInjector(
      Provider<Bus> busProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.busProvider = busProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<OnboardingInitializationFragment> create(
      Provider<Bus> busProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new OnboardingInitializationFragment_MembersInjector(busProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(OnboardingInitializationFragment instance) {
    // The base class owns the bus field, so this injector reuses its static setter rather than
    // writing the field itself.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  public static void injectErrorHandler(OnboardingInitializationFragment instance,
      ErrorHandler errorHandler) {
    // Stored as given; nothing here checks for null.
    instance.errorHandler = errorHandler;
  }
}
