/*
 * Sets the three injected fields of a PaymentDispatchActivity from the providers stored at
 * construction. Each call to injectMembers takes one value from each provider. It hands the bus to
 * the base activity's static setter and the user manager to the authenticated activity's setter.
 * Then it sets the error handler through this class's own static setter, in that order. The static
 * setters assign a single field directly and can be called without an injector instance.
 */
package com.melvobex.order.ui;

import com.squareup.otto.Bus;
import com.melvobex.error.ErrorHandler;
import com.melvobex.ui.BaseActivity_MembersInjector;
import com.melvobex.user.AuthenticatedActivity_MembersInjector;
import com.melvobex.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentDispatchActivity_MembersInjector implements MembersInjector<PaymentDispatchActivity> {
  private final Provider<Bus> busProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public PaymentDispatchActivity_MembersInjector(
      Provider<Bus> busProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.busProvider = busProvider;
    this.userManagerProvider = userManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<PaymentDispatchActivity> create(
      Provider<Bus> busProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new PaymentDispatchActivity_MembersInjector(busProvider, userManagerProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(PaymentDispatchActivity instance) {
    // The bus and user manager fields belong to ancestor classes, so they are set through those
    // ancestors' static setters.
    BaseActivity_MembersInjector.injectBus(instance, busProvider.get());
    AuthenticatedActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  public static void injectErrorHandler(PaymentDispatchActivity instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
