/*
 * Fills the @Inject fields of a VenuesFragment from three Providers. injectMembers calls get on
 * each at injection time, setting the base class's bus through BaseFragment_MembersInjector, then
 * the user manager and tracker. The static inject methods assign one field each and rely on those
 * fields being reachable from this package.
 */
package com.melvobex.venue.ui;

import com.squareup.otto.Bus;
import com.melvobex.tracking.Tracker;
import com.melvobex.ui.BaseFragment_MembersInjector;
import com.melvobex.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VenuesFragment_MembersInjector implements MembersInjector<VenuesFragment> {
  private final Provider<Bus> busProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<Tracker> trackerProvider;

  public VenuesFragment_MembersInjector(
      Provider<Bus> busProvider,
      Provider<UserManager> userManagerProvider,
      Provider<Tracker> trackerProvider) {  
    this.busProvider = busProvider;
    this.userManagerProvider = userManagerProvider;
    this.trackerProvider = trackerProvider;
  }

  /**
   * Equivalent to the constructor, returned as a MembersInjector.
   */
  public static MembersInjector<VenuesFragment> create(Provider<Bus> busProvider,
      Provider<UserManager> userManagerProvider, Provider<Tracker> trackerProvider) {    return new VenuesFragment_MembersInjector(busProvider, userManagerProvider, trackerProvider);
  }

  @Override
  public void injectMembers(VenuesFragment instance) {
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectUserManager(VenuesFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectTracker(VenuesFragment instance, Tracker tracker) {
    instance.tracker = tracker;
  }
}
