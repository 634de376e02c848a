/*
 * Construction only stores the six providers, and no value is fetched until injectMembers runs. It
 * calls each provider once and routes the value through a static per-field method that assigns
 * TicketView's package-visible field.
 */
package com.melvobex.venue.ui.view;

import com.squareup.otto.Bus;
import com.melvobex.error.ErrorHandler;
import com.melvobex.error.crash.CrashReporter;
import com.melvobex.user.UserManager;
import com.melvobex.util.Formatter;
import com.melvobex.venue.VenueManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills TicketView's injected fields from the given providers.
 */
public final class TicketView_MembersInjector implements MembersInjector<TicketView> {
  /**
   * Providers are kept rather than values, so each injected view gets its values from the graph at
   * injection time.
   */
  private final Provider<Formatter> formatterProvider;

  private final Provider<Bus> busProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<VenueManager> venueManagerProvider;

  /**
   * Each argument has a distinct provider type, so passing them in the wrong order fails to
   * compile rather than filling the wrong field.
   */
  public TicketView_MembersInjector(Provider<Formatter> formatterProvider,
      Provider<Bus> busProvider, Provider<UserManager> userManagerProvider,
      Provider<CrashReporter> crashReporterProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<VenueManager> venueManagerProvider) {
    this.formatterProvider = formatterProvider;
    this.busProvider = busProvider;
    this.userManagerProvider = userManagerProvider;
    this.crashReporterProvider = crashReporterProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.venueManagerProvider = venueManagerProvider;
  }

  public static MembersInjector<TicketView> create(Provider<Formatter> formatterProvider,
      Provider<Bus> busProvider, Provider<UserManager> userManagerProvider,
      Provider<CrashReporter> crashReporterProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<VenueManager> venueManagerProvider) {
    return new TicketView_MembersInjector(formatterProvider, busProvider, userManagerProvider, crashReporterProvider, errorHandlerProvider, venueManagerProvider);
  }

  /**
   * Every field is set before this returns, so TicketView can use them as soon as its init goes on
   * to inflate the layout and bind views.
   */
  @Override
  public void injectMembers(TicketView instance) {
    injectFormatter(instance, formatterProvider.get());
    injectBus(instance, busProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectCrashReporter(instance, crashReporterProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectVenueManager(instance, venueManagerProvider.get());
  }

  /**
   * Each static inject method writes one field and nothing else, so a caller can set a single
   * dependency without going through a provider.
   */
  public static void injectFormatter(TicketView instance, Formatter formatter) {
    instance.formatter = formatter;
  }

  public static void injectBus(TicketView instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectUserManager(TicketView instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectCrashReporter(TicketView instance, CrashReporter crashReporter) {
    instance.crashReporter = crashReporter;
  }

  public static void injectErrorHandler(TicketView instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectVenueManager(TicketView instance, VenueManager venueManager) {
    instance.venueManager = venueManager;
  }
}
