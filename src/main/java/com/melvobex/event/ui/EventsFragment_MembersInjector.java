/*
 * Fills the injectable fields of an EventsFragment from seven Provider objects, one each for the
 * bus, the event and user managers, the error handler, the formatter, Picasso and the tracker. The
 * providers are stored once, through the constructor or the static create factory. injectMembers
 * then asks every provider for a value and writes it into the fragment: the Bus goes through
 * BaseFragment_MembersInjector, and the other six go through this class's static setters. Those
 * setters assign package-visible fields directly and can each be called alone to set one field.
 */
package com.melvobex.event.ui;

import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;
import com.melvobex.error.ErrorHandler;
import com.melvobex.event.EventManager;
import com.melvobex.tracking.Tracker;
import com.melvobex.ui.BaseFragment_MembersInjector;
import com.melvobex.user.UserManager;
import com.melvobex.util.Formatter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventsFragment_MembersInjector implements MembersInjector<EventsFragment> {
  private final Provider<Bus> busProvider;

  private final Provider<EventManager> eventManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<Formatter> formatterProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<Tracker> trackerProvider;

  /**
   * Only stores the providers; values are fetched later, inside injectMembers.
   */
  public EventsFragment_MembersInjector(Provider<Bus> busProvider,
      Provider<EventManager> eventManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Formatter> formatterProvider,
      Provider<Picasso> picassoProvider, Provider<Tracker> trackerProvider) {
    this.busProvider = busProvider;
    this.eventManagerProvider = eventManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.formatterProvider = formatterProvider;
    this.picassoProvider = picassoProvider;
    this.trackerProvider = trackerProvider;
  }

  /**
   * Static factory with the same arguments as the constructor, returned as the MembersInjector
   * interface.
   */
  public static MembersInjector<EventsFragment> create(Provider<Bus> busProvider,
      Provider<EventManager> eventManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Formatter> formatterProvider,
      Provider<Picasso> picassoProvider, Provider<Tracker> trackerProvider) {
    return new EventsFragment_MembersInjector(busProvider, eventManagerProvider, userManagerProvider, errorHandlerProvider, formatterProvider, picassoProvider, trackerProvider);
  }

  @Override
  public void injectMembers(EventsFragment instance) {
    // The Bus for the base class is set before the fragment's own fields. Each provider's get()
    // runs once per call, so a second injection may hand the fragment new instances, depending on
    // each provider.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectEventManager(instance, eventManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectFormatter(instance, formatterProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectEventManager(EventsFragment instance, EventManager eventManager) {
    instance.eventManager = eventManager;
  }

  public static void injectUserManager(EventsFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectErrorHandler(EventsFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectFormatter(EventsFragment instance, Formatter formatter) {
    instance.formatter = formatter;
  }

  /**
   * Direct assignment with no null check; a null from the provider is stored as is.
   */
  public static void injectPicasso(EventsFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectTracker(EventsFragment instance, Tracker tracker) {
    instance.tracker = tracker;
  }
}
