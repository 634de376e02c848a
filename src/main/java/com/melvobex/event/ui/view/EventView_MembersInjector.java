/*
 * Fills the five injected fields of an EventView, the view whose layout EventView_ViewBinding
 * binds. The providers are captured once at construction. Every injectMembers call asks each of
 * them for a value and passes it to the static setter for that field, so two views injected by the
 * same injector share an instance only if the provider hands out the same one. The static setters
 * write package-visible fields, which is why this class sits in the view's package.
 */
package com.melvobex.event.ui.view;

import android.media.MediaPlayer;

import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;
import com.melvobex.error.ErrorHandler;
import com.melvobex.util.Formatter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of an EventView from providers.
 */
public final class EventView_MembersInjector implements MembersInjector<EventView> {
  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<Bus> busProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<Formatter> formatterProvider;

  private final Provider<MediaPlayer> mediaPlayerProvider;

  public EventView_MembersInjector(
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<Bus> busProvider,
      Provider<Picasso> picassoProvider,
      Provider<Formatter> formatterProvider,
      Provider<MediaPlayer> mediaPlayerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.busProvider = busProvider;
    this.picassoProvider = picassoProvider;
    this.formatterProvider = formatterProvider;
    this.mediaPlayerProvider = mediaPlayerProvider;
  }

  public static MembersInjector<EventView> create(
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<Bus> busProvider,
      Provider<Picasso> picassoProvider,
      Provider<Formatter> formatterProvider,
      Provider<MediaPlayer> mediaPlayerProvider) {
    // create is a static factory, the same as calling the constructor with the same arguments.
    return new EventView_MembersInjector(errorHandlerProvider, busProvider, picassoProvider, formatterProvider, mediaPlayerProvider);
  }

  @Override
  public void injectMembers(EventView instance) {
    // Assignment order follows the field order above. If a provider throws, the fields after it
    // stay unset.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectBus(instance, busProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectFormatter(instance, formatterProvider.get());
    injectMediaPlayer(instance, mediaPlayerProvider.get());
  }

  public static void injectErrorHandler(EventView instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectBus(EventView instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectPicasso(EventView instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectFormatter(EventView instance, Formatter formatter) {
    instance.formatter = formatter;
  }

  public static void injectMediaPlayer(EventView instance, MediaPlayer mediaPlayer) {
    // A null argument is stored as is; nothing here checks values.
    instance.mediaPlayer = mediaPlayer;
  }
}
