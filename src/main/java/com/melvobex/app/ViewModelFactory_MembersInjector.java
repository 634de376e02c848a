/*
 * Assigns eight dependencies to an existing ViewModelFactory as a Dagger MembersInjector. The
 * constructor or create stores one Provider per dependency without resolving it. injectMembers
 * then asks each Provider for a value and passes it to a matching static helper, which writes one
 * field. The static helpers can also be called on their own with a value the caller already holds,
 * skipping the Providers.
 */
package com.melvobex.app;

import com.melvobex.api.ApiService;
import com.melvobex.cache.DiskCache;
import com.melvobex.device.DeviceRepo;
import com.melvobex.error.crash.CrashReporter;
import com.melvobex.tracking.Tracker;
import com.melvobex.user.UserManager;
import com.melvobex.util.Formatter;
import com.melvobex.wallet.WalletManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewModelFactory_MembersInjector
    implements MembersInjector<ViewModelFactory> {
  /**
   * Providers are kept instead of values, so each lookup happens at injection time rather than
   * here.
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<WalletManager> walletManagerProvider;

  private final Provider<DiskCache> diskCacheProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<Formatter> formatterProvider;

  private final Provider<DeviceRepo> deviceRepoProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  public ViewModelFactory_MembersInjector(
      Provider<ApiService> apiServiceProvider, Provider<UserManager> userManagerProvider,
      Provider<WalletManager> walletManagerProvider, Provider<DiskCache> diskCacheProvider,
      Provider<Tracker> trackerProvider, Provider<Formatter> formatterProvider,
      Provider<DeviceRepo> deviceRepoProvider, Provider<CrashReporter> crashReporterProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.userManagerProvider = userManagerProvider;
    this.walletManagerProvider = walletManagerProvider;
    this.diskCacheProvider = diskCacheProvider;
    this.trackerProvider = trackerProvider;
    this.formatterProvider = formatterProvider;
    this.deviceRepoProvider = deviceRepoProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  /**
   * Static equivalent of the constructor that returns the instance typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<ViewModelFactory> create(
      Provider<ApiService> apiServiceProvider, Provider<UserManager> userManagerProvider,
      Provider<WalletManager> walletManagerProvider, Provider<DiskCache> diskCacheProvider,
      Provider<Tracker> trackerProvider, Provider<Formatter> formatterProvider,
      Provider<DeviceRepo> deviceRepoProvider, Provider<CrashReporter> crashReporterProvider) {
    return new ViewModelFactory_MembersInjector(apiServiceProvider, userManagerProvider,
        walletManagerProvider, diskCacheProvider, trackerProvider, formatterProvider,
        deviceRepoProvider, crashReporterProvider);
  }

  /**
   * Calls get() once per dependency on every call, so injecting two factories makes sixteen
   * lookups, and whether they share objects depends on the Providers. Fields are set in the listed
   * order, and an exception from any Provider stops the sequence, leaving the later fields as they
   * were.
   */
  @Override
  public void injectMembers(ViewModelFactory instance) {
    injectApiService(instance, apiServiceProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectWalletManager(instance, walletManagerProvider.get());
    injectDiskCache(instance, diskCacheProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectFormatter(instance, formatterProvider.get());
    injectDeviceRepo(instance, deviceRepoProvider.get());
    injectCrashReporter(instance, crashReporterProvider.get());
  }

  /**
   * Each helper writes straight to a field of the instance, so those fields cannot be private; a
   * null argument is stored as given.
   */
  public static void injectApiService(ViewModelFactory instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectUserManager(ViewModelFactory instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectWalletManager(ViewModelFactory instance,
      WalletManager walletManager) {
    instance.walletManager = walletManager;
  }

  public static void injectDiskCache(ViewModelFactory instance, DiskCache diskCache) {
    instance.diskCache = diskCache;
  }

  public static void injectTracker(ViewModelFactory instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectFormatter(ViewModelFactory instance, Formatter formatter) {
    instance.formatter = formatter;
  }

  public static void injectDeviceRepo(ViewModelFactory instance, DeviceRepo deviceRepo) {
    instance.deviceRepo = deviceRepo;
  }

  /**
   * This helper runs last in injectMembers, so the other seven fields are already set when it
   * runs.
   */
  public static void injectCrashReporter(ViewModelFactory instance,
      CrashReporter crashReporter) {
    instance.crashReporter = crashReporter;
  }
}
