/*
 * Injects an OnboardingProfileFragment with its two values. injectMembers resolves the bus
 * provider and hands the result to BaseFragment_MembersInjector, which owns that base-class field.
 * It then resolves the error handler and writes it through injectErrorHandler.
 */
package com.melvobex.onboarding;

import com.squareup.otto.Bus;
import com.melvobex.error.ErrorHandler;
import com.melvobex.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the BaseFragment bus first, then the fields declared on OnboardingProfileFragment.
 */
public final class OnboardingProfileFragment_MembersInjector
    implements MembersInjector<OnboardingProfileFragment> {
  private final Provider<Bus> busProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public OnboardingProfileFragment_MembersInjector(
      Provider<Bus> busProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.busProvider = busProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<OnboardingProfileFragment> create(
      Provider<Bus> busProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new OnboardingProfileFragment_MembersInjector(busProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(OnboardingProfileFragment instance) {
    // The bus goes first; if its provider throws, the error handler is never set.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  public static void injectErrorHandler(OnboardingProfileFragment instance,
      ErrorHandler errorHandler) {
    // Public and static so another injector can set this field alone. A null handler is stored
    // unchanged.
    instance.errorHandler = errorHandler;
  }
}
