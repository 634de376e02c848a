/*
 * Fills OrderOverviewFragment's injected fields from six providers. injectMembers sets the bus
 * declared for BaseFragment through BaseFragment_MembersInjector, then sets the fragment's own bus
 * field from a separate provider. After that it sets the order manager, venue manager, error
 * handler and formatter. Each provider is asked once per call, and the static setters write the
 * fields directly without checks.
 */
package com.melvobex.order.ui;

import com.squareup.otto.Bus;
import com.melvobex.error.ErrorHandler;
import com.melvobex.order.OrderManager;
import com.melvobex.ui.BaseFragment_MembersInjector;
import com.melvobex.util.Formatter;
import com.melvobex.venue.VenueManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderOverviewFragment_MembersInjector implements MembersInjector<OrderOverviewFragment> {
  private final Provider<Bus> busProvider;

  /**
   * Feeds the fragment's own bus field, while busProvider feeds the one set through
   * BaseFragment_MembersInjector. Whether both yield the same instance depends on how Bus is
   * bound.
   */
  private final Provider<Bus> otherBusProvider;

  private final Provider<OrderManager> orderManagerProvider;

  private final Provider<VenueManager> venueManagerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<Formatter> formatterProvider;

  public OrderOverviewFragment_MembersInjector(
      Provider<Bus> busProvider,
      Provider<Bus> otherBusProvider,
      Provider<OrderManager> orderManagerProvider,
      Provider<VenueManager> venueManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<Formatter> formatterProvider) {
    this.busProvider = busProvider;
    this.otherBusProvider = otherBusProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.venueManagerProvider = venueManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.formatterProvider = formatterProvider;
  }

  /**
   * Equivalent to the constructor; the argument order must match the provider fields above.
   */
  public static MembersInjector<OrderOverviewFragment> create(
      Provider<Bus> busProvider,
      Provider<Bus> otherBusProvider,
      Provider<OrderManager> orderManagerProvider,
      Provider<VenueManager> venueManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<Formatter> formatterProvider) {
    return new OrderOverviewFragment_MembersInjector(busProvider, otherBusProvider, orderManagerProvider, venueManagerProvider, errorHandlerProvider, formatterProvider);
  }

  @Override
  public void injectMembers(OrderOverviewFragment instance) {
    // Base-class fields come first, so the fragment's own assignments happen after them.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectBus(instance, otherBusProvider.get());
    injectOrderManager(instance, orderManagerProvider.get());
    injectVenueManager(instance, venueManagerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectFormatter(instance, formatterProvider.get());
  }

  public static void injectBus(OrderOverviewFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectOrderManager(OrderOverviewFragment instance,
      OrderManager orderManager) {
    instance.orderManager = orderManager;
  }

  public static void injectVenueManager(OrderOverviewFragment instance,
      VenueManager venueManager) {
    instance.venueManager = venueManager;
  }

  public static void injectErrorHandler(OrderOverviewFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectFormatter(OrderOverviewFragment instance, Formatter formatter) {
    instance.formatter = formatter;
  }
}
