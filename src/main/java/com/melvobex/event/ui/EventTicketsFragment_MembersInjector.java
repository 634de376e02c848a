/*
 * Fills the injectable fields of an EventTicketsFragment from seven Provider objects. The
 * providers are captured once, through the constructor or the static create factory. Each call to
 * injectMembers asks every provider for a value with get() and writes it into the fragment: the
 * Bus goes through BaseFragment_MembersInjector.injectBus, and the other six go through this
 * class's static setters. The setters assign fields directly, so those fields must be visible from
 * this package, and each setter can also be called alone to set a single field.
 */
package com.melvobex.event.ui;

import com.google.gson.Gson;
import com.squareup.otto.Bus;
import com.melvobex.error.ErrorHandler;
import com.melvobex.event.EventManager;
import com.melvobex.order.OrderManager;
import com.melvobex.ui.BaseFragment_MembersInjector;
import com.melvobex.user.UserManager;
import com.melvobex.util.Formatter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventTicketsFragment_MembersInjector implements MembersInjector<EventTicketsFragment> {
  private final Provider<Bus> busProvider;

  private final Provider<EventManager> eventManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<OrderManager> orderManagerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<Formatter> formatterProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Only stores the providers; no provider is asked for a value until injectMembers runs.
   */
  public EventTicketsFragment_MembersInjector(Provider<Bus> busProvider,
      Provider<EventManager> eventManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<OrderManager> orderManagerProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<Formatter> formatterProvider, Provider<Gson> gsonProvider) {
    this.busProvider = busProvider;
    this.eventManagerProvider = eventManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.formatterProvider = formatterProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Static factory equivalent to the constructor, returning the instance typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<EventTicketsFragment> create(Provider<Bus> busProvider,
      Provider<EventManager> eventManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<OrderManager> orderManagerProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<Formatter> formatterProvider, Provider<Gson> gsonProvider) {
    return new EventTicketsFragment_MembersInjector(busProvider, eventManagerProvider, userManagerProvider, orderManagerProvider, errorHandlerProvider, formatterProvider, gsonProvider);
  }

  @Override
  public void injectMembers(EventTicketsFragment instance) {
    // The base-class Bus field is filled first, then the fragment's own fields in declaration
    // order. Each get() is called once per injection, so whether two fragments receive the same
    // instance depends on the provider, not on this class.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectEventManager(instance, eventManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectOrderManager(instance, orderManagerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectFormatter(instance, formatterProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  /**
   * Plain field assignment with no null check, so a null argument leaves the field null.
   */
  public static void injectEventManager(EventTicketsFragment instance, EventManager eventManager) {
    instance.eventManager = eventManager;
  }

  public static void injectUserManager(EventTicketsFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectOrderManager(EventTicketsFragment instance, OrderManager orderManager) {
    instance.orderManager = orderManager;
  }

  public static void injectErrorHandler(EventTicketsFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectFormatter(EventTicketsFragment instance, Formatter formatter) {
    instance.formatter = formatter;
  }

  public static void injectGson(EventTicketsFragment instance, Gson gson) {
    instance.gson = gson;
  }
}
