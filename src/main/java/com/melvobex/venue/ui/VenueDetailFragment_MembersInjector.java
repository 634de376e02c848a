/*
 * Fills the @Inject fields of a VenueDetailFragment from Providers. The constructor, or the
 * equivalent static create, keeps one Provider per dependency. injectMembers then calls get on
 * each Provider at injection time and assigns the results: first the bus held by the base class
 * through BaseFragment_MembersInjector, then the fragment's own fields in declaration order. Each
 * static inject method assigns a single field and can be used on its own.
 */
package com.melvobex.venue.ui;

import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;
import com.melvobex.error.ErrorHandler;
import com.melvobex.event.EventManager;
import com.melvobex.tracking.Tracker;
import com.melvobex.ui.BaseFragment_MembersInjector;
import com.melvobex.user.UserManager;
import com.melvobex.util.Formatter;
import com.melvobex.venue.VenueManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VenueDetailFragment_MembersInjector implements MembersInjector<VenueDetailFragment> {
  /**
   * Supplies the bus that the base fragment keeps; each of the other Providers supplies one field
   * of the fragment.
   */
  private final Provider<Bus> busProvider;

  private final Provider<VenueManager> venueManagerProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<EventManager> eventManagerProvider;

  private final Provider<Formatter> formatterProvider;

  private final Provider<Tracker> trackerProvider;

  /**
   * Stores the Providers without calling them, so no dependency is obtained until injectMembers
   * runs.
   */
  public VenueDetailFragment_MembersInjector(
      Provider<Bus> busProvider,
      Provider<VenueManager> venueManagerProvider,
      Provider<Picasso> picassoProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<EventManager> eventManagerProvider,
      Provider<Formatter> formatterProvider,
      Provider<Tracker> trackerProvider) {  
    this.busProvider = busProvider;
    this.venueManagerProvider = venueManagerProvider;
    this.picassoProvider = picassoProvider;
    this.userManagerProvider = userManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.eventManagerProvider = eventManagerProvider;
    this.formatterProvider = formatterProvider;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<VenueDetailFragment> create(
      Provider<Bus> busProvider,
      Provider<VenueManager> venueManagerProvider,
      Provider<Picasso> picassoProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<EventManager> eventManagerProvider,
      Provider<Formatter> formatterProvider,
      Provider<Tracker> trackerProvider) {
    // Same as calling the constructor, but returns the injector typed as a MembersInjector.
    return new VenueDetailFragment_MembersInjector(
        busProvider,
        venueManagerProvider,
        picassoProvider,
        userManagerProvider,
        errorHandlerProvider,
        eventManagerProvider,
        formatterProvider,
        trackerProvider);
  }

  @Override
  public void injectMembers(VenueDetailFragment instance) {
    // The bus belongs to the base class, so its setter lives in BaseFragment_MembersInjector. Each
    // get call happens per injection, so whether instances are shared across fragments depends on
    // each Provider's scope.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectVenueManager(instance, venueManagerProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectEventManager(instance, eventManagerProvider.get());
    injectFormatter(instance, formatterProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  /**
   * The fragment's fields have package access, so these direct assignments work only because this
   * class shares the fragment's package.
   */
  public static void injectVenueManager(VenueDetailFragment instance, VenueManager venueManager) {
    instance.venueManager = venueManager;
  }

  public static void injectPicasso(VenueDetailFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectUserManager(VenueDetailFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectErrorHandler(VenueDetailFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectEventManager(VenueDetailFragment instance,
      EventManager eventManager) {
    instance.eventManager = eventManager;
  }

  public static void injectFormatter(VenueDetailFragment instance, Formatter formatter) {
    instance.formatter = formatter;
  }

  public static void injectTracker(VenueDetailFragment instance, Tracker tracker) {
    instance.tracker = tracker;
  }
}
