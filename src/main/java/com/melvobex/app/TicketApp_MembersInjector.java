/*
 * Sets the five manager and service fields of a TicketApp from javax.inject providers. The
 * constructor or create stores one provider per field. injectMembers then asks each provider for a
 * value and passes it to the matching static inject method, which writes the field directly, so
 * the fields must be reachable from this package. The static setters can also be called on their
 * own with a value already in hand.
 */
package com.melvobex.app;

import com.squareup.otto.Bus;
import com.melvobex.error.crash.CrashReporter;
import com.melvobex.push.PushManager;
import com.melvobex.user.UserManager;
import com.melvobex.venue.VenueManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TicketApp_MembersInjector implements MembersInjector<TicketApp> {
  /**
   * One provider per injected field. Each is kept for the injector's lifetime and queried again on
   * every injectMembers call.
   */
  private final Provider<CrashReporter> crashReporterProvider;

  private final Provider<PushManager> pushManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<VenueManager> venueManagerProvider;

  private final Provider<Bus> busProvider;

  public TicketApp_MembersInjector(Provider<CrashReporter> crashReporterProvider,
      Provider<PushManager> pushManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<VenueManager> venueManagerProvider, Provider<Bus> busProvider) {
    this.crashReporterProvider = crashReporterProvider;
    this.pushManagerProvider = pushManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.venueManagerProvider = venueManagerProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<TicketApp> create(Provider<CrashReporter> crashReporterProvider,
      Provider<PushManager> pushManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<VenueManager> venueManagerProvider, Provider<Bus> busProvider) {
    // create only forwards to the constructor, with the arguments in the same order.
    return new TicketApp_MembersInjector(crashReporterProvider, pushManagerProvider, userManagerProvider, venueManagerProvider, busProvider);
  }

  @Override
  public void injectMembers(TicketApp instance) {
    // Fields are set in declaration order. If a provider throws, the sequence stops and the later
    // fields stay unset.
    injectCrashReporter(instance, crashReporterProvider.get());
    injectPushManager(instance, pushManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectVenueManager(instance, venueManagerProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectCrashReporter(TicketApp instance, CrashReporter crashReporter) {
    // Plain field write; a null argument is stored as null.
    instance.crashReporter = crashReporter;
  }

  public static void injectPushManager(TicketApp instance, PushManager pushManager) {
    instance.pushManager = pushManager;
  }

  public static void injectUserManager(TicketApp instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectVenueManager(TicketApp instance, VenueManager venueManager) {
    instance.venueManager = venueManager;
  }

  public static void injectBus(TicketApp instance, Bus bus) {
    instance.bus = bus;
  }
}
