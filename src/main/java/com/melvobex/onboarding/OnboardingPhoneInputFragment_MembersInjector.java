/*
 * Fills the five injected fields of an OnboardingPhoneInputFragment from Dagger providers. The
 * providers arrive through the constructor or create and are kept until injectMembers. That method
 * pulls one value per provider and writes it into the fragment: the bus through
 * BaseFragment_MembersInjector, since the base class owns it, and the other four through the
 * static inject methods here, which other injectors can also call for a single field.
 */
package com.melvobex.onboarding;

import com.squareup.otto.Bus;
import com.melvobex.error.ErrorHandler;
import com.melvobex.error.crash.CrashReporter;
import com.melvobex.onboarding.model.DefaultCredentials;
import com.melvobex.ui.BaseFragment_MembersInjector;
import com.melvobex.util.Formatter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the BaseFragment bus first, then the fields declared on OnboardingPhoneInputFragment.
 */
public final class OnboardingPhoneInputFragment_MembersInjector
    implements MembersInjector<OnboardingPhoneInputFragment> {
  /**
   * Kept as providers rather than values, so values are resolved at injection time, not when this
   * injector is built.
   */
  private final Provider<Bus> busProvider;

  private final Provider<DefaultCredentials> defaultCredentialsProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<Formatter> formatterProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  public OnboardingPhoneInputFragment_MembersInjector(
      Provider<Bus> busProvider,
      Provider<DefaultCredentials> defaultCredentialsProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<Formatter> formatterProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.busProvider = busProvider;
    this.defaultCredentialsProvider = defaultCredentialsProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.formatterProvider = formatterProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  public static MembersInjector<OnboardingPhoneInputFragment> create(
      Provider<Bus> busProvider,
      Provider<DefaultCredentials> defaultCredentialsProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<Formatter> formatterProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new OnboardingPhoneInputFragment_MembersInjector(
        busProvider, defaultCredentialsProvider, errorHandlerProvider, formatterProvider,
        crashReporterProvider);
  }

  /**
   * Values are fetched and written in declaration order. A provider that throws leaves the earlier
   * fields written and the later ones unwritten, since nothing is rolled back.
   */
  @Override
  public void injectMembers(OnboardingPhoneInputFragment instance) {
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectDefaultCredentials(instance, defaultCredentialsProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectFormatter(instance, formatterProvider.get());
    injectCrashReporter(instance, crashReporterProvider.get());
  }

  public static void injectDefaultCredentials(OnboardingPhoneInputFragment instance,
      DefaultCredentials defaultCredentials) {
    instance.defaultCredentials = defaultCredentials;
  }

  public static void injectErrorHandler(OnboardingPhoneInputFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectFormatter(OnboardingPhoneInputFragment instance, Formatter formatter) {
    // No null check: whatever the provider returned, null included, becomes the field's value.
    instance.formatter = formatter;
  }

  public static void injectCrashReporter(OnboardingPhoneInputFragment instance,
      CrashReporter crashReporter) {
    // Same pattern; the field must be visible in this package for the assignment to compile.
    instance.crashReporter = crashReporter;
  }
}
