/*
 * Injects an OnboardingResetPhoneFragment. Providers for the bus and the error handler are stored
 * at construction. Each injectMembers call resolves both and writes them into the fragment, the
 * bus through the base-class injector and the handler through injectErrorHandler.
 */
package com.melvobex.onboarding;

import com.squareup.otto.Bus;
import com.melvobex.error.ErrorHandler;
import com.melvobex.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the BaseFragment bus first, then the fields declared on OnboardingResetPhoneFragment.
 */
public final class OnboardingResetPhoneFragment_MembersInjector
    implements MembersInjector<OnboardingResetPhoneFragment> {
  private final Provider<Bus> busProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public OnboardingResetPhoneFragment_MembersInjector(
      Provider<Bus> busProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.busProvider = busProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<OnboardingResetPhoneFragment> create(
      Provider<Bus> busProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    // Same as the constructor, but typed as the MembersInjector interface for callers that only
    // need that.
    return new OnboardingResetPhoneFragment_MembersInjector(busProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(OnboardingResetPhoneFragment instance) {
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  public static void injectErrorHandler(OnboardingResetPhoneFragment instance,
      ErrorHandler errorHandler) {
    // A plain field write; the fragment's field cannot be private for this to compile from another
    // class.
    instance.errorHandler = errorHandler;
  }
}
