/*
 * Dagger members injector for AuthenticatedActivity. It fills the inherited bus field through the
 * base activity's injector and then sets userManager. On every injection it takes a fresh value
 * from each provider.
 */
package com.melvobex.user;

import com.squareup.otto.Bus;
import com.melvobex.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthenticatedActivity_MembersInjector implements MembersInjector<AuthenticatedActivity> {
  private final Provider<Bus> busProvider;

  private final Provider<UserManager> userManagerProvider;

  public AuthenticatedActivity_MembersInjector(Provider<Bus> busProvider,
      Provider<UserManager> userManagerProvider) {
    this.busProvider = busProvider;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<AuthenticatedActivity> create(Provider<Bus> busProvider,
      Provider<UserManager> userManagerProvider) {
    return new AuthenticatedActivity_MembersInjector(busProvider, userManagerProvider);
  }

  @Override
  public void injectMembers(AuthenticatedActivity instance) {
    // The bus goes through BaseActivity's injector because that field belongs to the superclass.
    BaseActivity_MembersInjector.injectBus(instance, busProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  /**
   * Static, so it can be called without an injector instance.
   */
  public static void injectUserManager(AuthenticatedActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
