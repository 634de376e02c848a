/*
 * Fills the injected fields of an EventDetailActivity from five providers, including the bus and
 * user manager it inherits. injectMembers sets the inherited fields through the superclass
 * injectors' static setters and the activity's own fields through the setters here. It takes one
 * instance from each provider per call.
 */
package com.melvobex.event.ui;

import com.google.gson.Gson;
import com.squareup.otto.Bus;
import com.melvobex.ui.BaseActivity_MembersInjector;
import com.melvobex.user.AuthenticatedActivity_MembersInjector;
import com.melvobex.user.UserManager;
import com.melvobex.util.Formatter;
import com.melvobex.venue.VenueManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventDetailActivity_MembersInjector implements MembersInjector<EventDetailActivity> {
  private final Provider<Bus> busProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Formatter> formatterProvider;

  private final Provider<VenueManager> venueManagerProvider;

  public EventDetailActivity_MembersInjector(
      Provider<Bus> busProvider,
      Provider<UserManager> userManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Formatter> formatterProvider,
      Provider<VenueManager> venueManagerProvider) {
    this.busProvider = busProvider;
    this.userManagerProvider = userManagerProvider;
    this.gsonProvider = gsonProvider;
    this.formatterProvider = formatterProvider;
    this.venueManagerProvider = venueManagerProvider;
  }

  public static MembersInjector<EventDetailActivity> create(
      Provider<Bus> busProvider,
      Provider<UserManager> userManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Formatter> formatterProvider,
      Provider<VenueManager> venueManagerProvider) {
    return new EventDetailActivity_MembersInjector(busProvider, userManagerProvider, gsonProvider, formatterProvider, venueManagerProvider);
  }

  @Override
  public void injectMembers(EventDetailActivity instance) {
    // Inherited fields are set first, with the base class before AuthenticatedActivity, so
    // superclass state is in place before the subclass's own fields are assigned.
    BaseActivity_MembersInjector.injectBus(instance, busProvider.get());
    AuthenticatedActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    injectGson(instance, gsonProvider.get());
    injectFormatter(instance, formatterProvider.get());
    injectVenueManager(instance, venueManagerProvider.get());
  }

  /**
   * Each setter assigns its field directly, so gson, formatter and venueManager must stay
   * non-private and the activity must stay in this package.
   */
  public static void injectGson(EventDetailActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectFormatter(EventDetailActivity instance, Formatter formatter) {
    instance.formatter = formatter;
  }

  public static void injectVenueManager(EventDetailActivity instance, VenueManager venueManager) {
    instance.venueManager = venueManager;
  }
}
