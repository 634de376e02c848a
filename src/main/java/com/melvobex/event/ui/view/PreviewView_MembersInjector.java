/*
 * Keeps providers for the bus and Picasso and, on injectMembers, writes one value from each into
 * the matching PreviewView field, bus first. PreviewView's constructor runs this before it loads
 * its image and sets the click listener that posts on the bus.
 */
package com.melvobex.event.ui.view;

import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the bus and Picasso fields of a PreviewView.
 */
public final class PreviewView_MembersInjector implements MembersInjector<PreviewView> {
  private final Provider<Bus> busProvider;

  private final Provider<Picasso> picassoProvider;

  public PreviewView_MembersInjector(Provider<Bus> busProvider, Provider<Picasso> picassoProvider) {
    this.busProvider = busProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<PreviewView> create(Provider<Bus> busProvider,
      Provider<Picasso> picassoProvider) {
    return new PreviewView_MembersInjector(busProvider, picassoProvider);
  }

  @Override
  public void injectMembers(PreviewView instance) {
    injectBus(instance, busProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectBus(PreviewView instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectPicasso(PreviewView instance, Picasso picasso) {
    // Stored as given, without a check.
    instance.picasso = picasso;
  }
}
