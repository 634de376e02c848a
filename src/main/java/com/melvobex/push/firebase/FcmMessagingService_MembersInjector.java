/*
 * Assigns FcmMessagingService's five injected fields from Dagger providers. injectMembers pulls
 * one value from each provider per call and writes it through a static setter, so the service's
 * fields must be visible to this package.
 */
package com.melvobex.push.firebase;

import com.squareup.otto.Bus;
import com.melvobex.cache.DiskCache;
import com.melvobex.order.OrderManager;
import com.melvobex.venue.VenueManager;
import com.melvobex.wallet.WalletManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FcmMessagingService_MembersInjector
    implements MembersInjector<FcmMessagingService> {
  private final Provider<DiskCache> diskCacheProvider;

  private final Provider<OrderManager> orderManagerProvider;

  private final Provider<WalletManager> walletManagerProvider;

  private final Provider<VenueManager> venueManagerProvider;

  private final Provider<Bus> busProvider;

  /**
   * Stores providers rather than values, so each injectMembers call receives whatever the
   * providers return at that moment, which may be new instances.
   */
  public FcmMessagingService_MembersInjector(
      Provider<DiskCache> diskCacheProvider,
      Provider<OrderManager> orderManagerProvider,
      Provider<WalletManager> walletManagerProvider,
      Provider<VenueManager> venueManagerProvider,
      Provider<Bus> busProvider) {
    this.diskCacheProvider = diskCacheProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.walletManagerProvider = walletManagerProvider;
    this.venueManagerProvider = venueManagerProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<FcmMessagingService> create(
      Provider<DiskCache> diskCacheProvider,
      Provider<OrderManager> orderManagerProvider,
      Provider<WalletManager> walletManagerProvider,
      Provider<VenueManager> venueManagerProvider,
      Provider<Bus> busProvider) {
    return new FcmMessagingService_MembersInjector(
        diskCacheProvider,
        orderManagerProvider,
        walletManagerProvider,
        venueManagerProvider,
        busProvider);
  }

  @Override
  public void injectMembers(FcmMessagingService instance) {
    // The order of these calls does not matter, because each setter writes one independent field
    // and none of them reads another.
    injectDiskCache(instance, diskCacheProvider.get());
    injectOrderManager(instance, orderManagerProvider.get());
    injectWalletManager(instance, walletManagerProvider.get());
    injectVenueManager(instance, venueManagerProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * Each static setter assigns a single field, so a caller can set one dependency without
   * supplying the others.
   */
  public static void injectDiskCache(FcmMessagingService instance, DiskCache diskCache) {
    instance.diskCache = diskCache;
  }

  public static void injectOrderManager(FcmMessagingService instance, OrderManager orderManager) {
    instance.orderManager = orderManager;
  }

  public static void injectWalletManager(FcmMessagingService instance, WalletManager walletManager) {
    instance.walletManager = walletManager;
  }

  public static void injectVenueManager(FcmMessagingService instance, VenueManager venueManager) {
    instance.venueManager = venueManager;
  }

  /**
   * The bus set here is the one that onNewToken posts token changes to.
   */
  public static void injectBus(FcmMessagingService instance, Bus bus) {
    instance.bus = bus;
  }
}
