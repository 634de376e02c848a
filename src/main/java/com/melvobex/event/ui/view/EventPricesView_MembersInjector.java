/*
 * Sets EventPricesView's formatter from a Dagger provider. injectMembers asks the provider each
 * time a view is injected and writes the package-visible field directly.
 */
package com.melvobex.event.ui.view;

import com.melvobex.util.Formatter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventPricesView_MembersInjector implements MembersInjector<EventPricesView> {
  private final Provider<Formatter> formatterProvider;

  public EventPricesView_MembersInjector(Provider<Formatter> formatterProvider) {
    this.formatterProvider = formatterProvider;
  }

  /**
   * create and the constructor build the same injector.
   */
  public static MembersInjector<EventPricesView> create(Provider<Formatter> formatterProvider) {
    return new EventPricesView_MembersInjector(formatterProvider);
  }

  @Override
  public void injectMembers(EventPricesView instance) {
    injectFormatter(instance, formatterProvider.get());
  }

  public static void injectFormatter(EventPricesView instance, Formatter formatter) {
    instance.formatter = formatter;
  }
}
