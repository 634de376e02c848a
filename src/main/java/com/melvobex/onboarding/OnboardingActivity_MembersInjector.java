/*
 * Fills an OnboardingActivity in two steps: first the bus field inherited from BaseActivity,
 * through BaseActivity_MembersInjector, then the crashReporter field declared on the activity
 * itself. Both providers are kept from construction and queried on every injectMembers call.
 */
package com.melvobex.onboarding;

import com.squareup.otto.Bus;
import com.melvobex.error.crash.CrashReporter;
import com.melvobex.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the BaseActivity bus first, then the fields declared on OnboardingActivity.
 */
public final class OnboardingActivity_MembersInjector
    implements MembersInjector<OnboardingActivity> {
  private final Provider<Bus> busProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  public OnboardingActivity_MembersInjector(
      Provider<Bus> busProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.busProvider = busProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  public static MembersInjector<OnboardingActivity> create(
      Provider<Bus> busProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new OnboardingActivity_MembersInjector(busProvider, crashReporterProvider);
  }

  @Override
  public void injectMembers(OnboardingActivity instance) {
    // The bus field lives on BaseActivity, so its setter there is reused instead of a local one.
    // It runs first, so base fields are set before subclass fields.
    BaseActivity_MembersInjector.injectBus(instance, busProvider.get());
    injectCrashReporter(instance, crashReporterProvider.get());
  }

  public static void injectCrashReporter(OnboardingActivity instance, CrashReporter crashReporter) {
    instance.crashReporter = crashReporter;
  }
}
