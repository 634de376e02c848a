/*
 * Holds one Picasso provider and, on injectMembers, writes its value into HeroHeaderView.picasso.
 * HeroHeaderView's constructor triggers this through the component before it inflates its layout.
 */
package com.melvobex.event.ui.view;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected Picasso field of a HeroHeaderView.
 */
public final class HeroHeaderView_MembersInjector implements MembersInjector<HeroHeaderView> {
  private final Provider<Picasso> picassoProvider;

  public HeroHeaderView_MembersInjector(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<HeroHeaderView> create(Provider<Picasso> picassoProvider) {
    return new HeroHeaderView_MembersInjector(picassoProvider);
  }

  @Override
  public void injectMembers(HeroHeaderView instance) {
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectPicasso(HeroHeaderView instance, Picasso picasso) {
    // The field is package-visible, so this setter must stay in the view's package.
    instance.picasso = picasso;
  }
}
