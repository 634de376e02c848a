/*
 * Dagger member injection for WalletEntryItem: injectMembers takes one value from each of three
 * providers and writes it straight into the item's bus, picasso and formatter fields, in that
 * order. The static inject methods set a single field from a value the caller already has, with no
 * provider involved. Because they assign the fields directly, those fields must be reachable from
 * this package.
 */
package com.melvobex.wallet.ui.item;

import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;
import com.melvobex.util.Formatter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of a WalletEntryItem from providers.
 */
public final class WalletEntryItem_MembersInjector implements MembersInjector<WalletEntryItem> {
  private final Provider<Bus> busProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<Formatter> formatterProvider;

  public WalletEntryItem_MembersInjector(
      Provider<Bus> busProvider,
      Provider<Picasso> picassoProvider,
      Provider<Formatter> formatterProvider) {
    this.busProvider = busProvider;
    this.picassoProvider = picassoProvider;
    this.formatterProvider = formatterProvider;
  }

  public static MembersInjector<WalletEntryItem> create(
      Provider<Bus> busProvider,
      Provider<Picasso> picassoProvider,
      Provider<Formatter> formatterProvider) {
    return new WalletEntryItem_MembersInjector(busProvider, picassoProvider, formatterProvider);
  }

  @Override
  public void injectMembers(WalletEntryItem instance) {
    // get() is called anew on every injection, so whether items share one Bus, Picasso or
    // Formatter depends on how each provider is scoped.
    injectBus(instance, busProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectFormatter(instance, formatterProvider.get());
  }

  public static void injectBus(WalletEntryItem instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectPicasso(WalletEntryItem instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectFormatter(WalletEntryItem instance, Formatter formatter) {
    instance.formatter = formatter;
  }
}
