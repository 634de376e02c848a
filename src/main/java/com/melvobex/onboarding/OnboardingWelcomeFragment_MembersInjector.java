/*
 * Injects an OnboardingWelcomeFragment with a bus and an error handler. The two providers are kept
 * until injectMembers, which resolves each one and writes its value. The bus is routed through
 * BaseFragment_MembersInjector because the base class declares that field.
 */
package com.melvobex.onboarding;

import com.squareup.otto.Bus;
import com.melvobex.error.ErrorHandler;
import com.melvobex.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the BaseFragment bus first, then the fields declared on OnboardingWelcomeFragment.
 */
public final class OnboardingWelcomeFragment_MembersInjector
    implements MembersInjector<OnboardingWelcomeFragment> {
  /**
   * Resolved only inside injectMembers, once per call, never in the constructor.
   */
  private final Provider<Bus> busProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public OnboardingWelcomeFragment_MembersInjector(
      Provider<Bus> busProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.busProvider = busProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<OnboardingWelcomeFragment> create(
      Provider<Bus> busProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new OnboardingWelcomeFragment_MembersInjector(busProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(OnboardingWelcomeFragment instance) {
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  public static void injectErrorHandler(OnboardingWelcomeFragment instance,
      ErrorHandler errorHandler) {
    // Stored without a check, so a provider that yields null leaves the field null.
    instance.errorHandler = errorHandler;
  }
}
