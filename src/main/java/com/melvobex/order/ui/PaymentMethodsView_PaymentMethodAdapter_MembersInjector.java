/*
 * Puts a Picasso instance into the picasso field of a PaymentMethodsView.PaymentMethodAdapter.
 * create and the constructor only store the Provider. Each injectMembers call fetches one value
 * from it and passes that value to the static injectPicasso, which writes the field. Whether
 * repeated calls get the same Picasso depends on how the provider is bound.
 */
package com.melvobex.order.ui;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentMethodsView_PaymentMethodAdapter_MembersInjector implements MembersInjector<PaymentMethodsView.PaymentMethodAdapter> {
  private final Provider<Picasso> picassoProvider;

  public PaymentMethodsView_PaymentMethodAdapter_MembersInjector(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<PaymentMethodsView.PaymentMethodAdapter> create(
      Provider<Picasso> picassoProvider) {
    return new PaymentMethodsView_PaymentMethodAdapter_MembersInjector(picassoProvider);
  }

  @Override
  public void injectMembers(PaymentMethodsView.PaymentMethodAdapter instance) {
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectPicasso(PaymentMethodsView.PaymentMethodAdapter instance,
      Picasso picasso) {
    instance.picasso = picasso;
  }
}
