/*
 * Fills an OnboardingEmailInputFragment with the bus from BaseFragment and its own default
 * credentials and error handler. injectMembers hands the bus to BaseFragment_MembersInjector
 * because that field is declared on the base class. It then sets the two own fields through the
 * static setters here, which can also be called on their own with values already in hand.
 */
package com.melvobex.onboarding;

import com.squareup.otto.Bus;
import com.melvobex.error.ErrorHandler;
import com.melvobex.onboarding.model.DefaultCredentials;
import com.melvobex.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the BaseFragment bus first, then the fields declared on OnboardingEmailInputFragment.
 */
public final class OnboardingEmailInputFragment_MembersInjector
    implements MembersInjector<OnboardingEmailInputFragment> {
  private final Provider<Bus> busProvider;

  /**
   * Queried on every injectMembers call; whether fragments share one DefaultCredentials depends on
   * how the provider is bound.
   */
  private final Provider<DefaultCredentials> defaultCredentialsProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public OnboardingEmailInputFragment_MembersInjector(
      Provider<Bus> busProvider,
      Provider<DefaultCredentials> defaultCredentialsProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.busProvider = busProvider;
    this.defaultCredentialsProvider = defaultCredentialsProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<OnboardingEmailInputFragment> create(
      Provider<Bus> busProvider,
      Provider<DefaultCredentials> defaultCredentialsProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new OnboardingEmailInputFragment_MembersInjector(
        busProvider, defaultCredentialsProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(OnboardingEmailInputFragment instance) {
    // The base field comes first, then the own fields. If a provider throws, the later fields stay
    // unset.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectDefaultCredentials(instance, defaultCredentialsProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  public static void injectDefaultCredentials(OnboardingEmailInputFragment instance,
      DefaultCredentials defaultCredentials) {
    instance.defaultCredentials = defaultCredentials;
  }

  public static void injectErrorHandler(OnboardingEmailInputFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
