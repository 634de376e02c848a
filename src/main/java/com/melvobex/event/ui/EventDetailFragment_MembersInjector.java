/*
 * Fills every @Inject field of an EventDetailFragment from its own Provider, plus the bus field
 * that BaseFragment declares, which it sets through BaseFragment_MembersInjector. The Providers
 * are captured once at construction, and injectMembers calls get() on each exactly once per
 * fragment, so each Provider's scoping decides whether fragments share instances. The static
 * inject methods write one field each by direct assignment, which works because the fields are
 * package-visible in the same package.
 */
package com.melvobex.event.ui;

import com.squareup.otto.Bus;
import com.melvobex.error.ErrorHandler;
import com.melvobex.event.EventManager;
import com.melvobex.order.OrderManager;
import com.melvobex.tracking.Tracker;
import com.melvobex.ui.BaseFragment_MembersInjector;
import com.melvobex.user.UserManager;
import com.melvobex.util.Formatter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventDetailFragment_MembersInjector implements MembersInjector<EventDetailFragment> {
  /**
   * EventDetailFragment does not declare a bus field; this provider feeds the base class injector.
   */
  private final Provider<Bus> busProvider;

  private final Provider<EventManager> eventManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<OrderManager> orderManagerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<Formatter> formatterProvider;

  private final Provider<Tracker> trackerProvider;

  public EventDetailFragment_MembersInjector(Provider<Bus> busProvider,
      Provider<EventManager> eventManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<OrderManager> orderManagerProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<Formatter> formatterProvider, Provider<Tracker> trackerProvider) {
    this.busProvider = busProvider;
    this.eventManagerProvider = eventManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.formatterProvider = formatterProvider;
    this.trackerProvider = trackerProvider;
  }

  /**
   * Static factory equivalent to calling the constructor with the same seven providers.
   */
  public static MembersInjector<EventDetailFragment> create(Provider<Bus> busProvider,
      Provider<EventManager> eventManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<OrderManager> orderManagerProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<Formatter> formatterProvider, Provider<Tracker> trackerProvider) {
    return new EventDetailFragment_MembersInjector(busProvider, eventManagerProvider,
        userManagerProvider, orderManagerProvider, errorHandlerProvider, formatterProvider,
        trackerProvider);
  }

  @Override
  public void injectMembers(EventDetailFragment instance) {
    // The base class field is set first, then the fragment's own fields in declaration order.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectEventManager(instance, eventManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectOrderManager(instance, orderManagerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectFormatter(instance, formatterProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  /**
   * Each of these static setters assigns one field without checks, so a null argument leaves that
   * field null.
   */
  public static void injectEventManager(EventDetailFragment instance, EventManager eventManager) {
    instance.eventManager = eventManager;
  }

  public static void injectUserManager(EventDetailFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectOrderManager(EventDetailFragment instance, OrderManager orderManager) {
    instance.orderManager = orderManager;
  }

  public static void injectErrorHandler(EventDetailFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectFormatter(EventDetailFragment instance, Formatter formatter) {
    instance.formatter = formatter;
  }

  public static void injectTracker(EventDetailFragment instance, Tracker tracker) {
    instance.tracker = tracker;
  }
}
