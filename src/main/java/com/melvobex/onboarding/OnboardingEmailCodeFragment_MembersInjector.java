/*
 * Fills an OnboardingEmailCodeFragment with the bus it inherits from BaseFragment, plus its own
 * venue manager, default credentials and error handler. The four providers are fixed at
 * construction. injectMembers queries each once per call and hands the bus to
 * BaseFragment_MembersInjector, since that field is declared on the base class. Of the onboarding
 * fragment injectors shown, it is the only one that also sets a venueManager.
 */
package com.melvobex.onboarding;

import com.squareup.otto.Bus;
import com.melvobex.error.ErrorHandler;
import com.melvobex.onboarding.model.DefaultCredentials;
import com.melvobex.ui.BaseFragment_MembersInjector;
import com.melvobex.venue.VenueManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the BaseFragment bus first, then the fields declared on OnboardingEmailCodeFragment.
 */
public final class OnboardingEmailCodeFragment_MembersInjector
    implements MembersInjector<OnboardingEmailCodeFragment> {
  /**
   * Used for the inherited BaseFragment field, not for a field of this class.
   */
  private final Provider<Bus> busProvider;

  private final Provider<VenueManager> venueManagerProvider;

  private final Provider<DefaultCredentials> defaultCredentialsProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public OnboardingEmailCodeFragment_MembersInjector(
      Provider<Bus> busProvider,
      Provider<VenueManager> venueManagerProvider,
      Provider<DefaultCredentials> defaultCredentialsProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.busProvider = busProvider;
    this.venueManagerProvider = venueManagerProvider;
    this.defaultCredentialsProvider = defaultCredentialsProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<OnboardingEmailCodeFragment> create(
      Provider<Bus> busProvider,
      Provider<VenueManager> venueManagerProvider,
      Provider<DefaultCredentials> defaultCredentialsProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new OnboardingEmailCodeFragment_MembersInjector(
        busProvider, venueManagerProvider, defaultCredentialsProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(OnboardingEmailCodeFragment instance) {
    // The base class field comes first, then this class's fields in declaration order. If a
    // provider throws, the later fields stay unset.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectVenueManager(instance, venueManagerProvider.get());
    injectDefaultCredentials(instance, defaultCredentialsProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  public static void injectVenueManager(OnboardingEmailCodeFragment instance,
      VenueManager venueManager) {
    // Stored as given, with no null check.
    instance.venueManager = venueManager;
  }

  public static void injectDefaultCredentials(OnboardingEmailCodeFragment instance,
      DefaultCredentials defaultCredentials) {
    instance.defaultCredentials = defaultCredentials;
  }

  public static void injectErrorHandler(OnboardingEmailCodeFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
