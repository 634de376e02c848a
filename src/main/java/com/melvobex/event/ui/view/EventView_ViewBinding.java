/*
 * Looks up EventView's child views by id, stores them in the view's fields and routes taps on the
 * attribution view to onAttributionClicked. The constructor does every lookup at once and fails
 * fast on a missing or mistyped view. unbind later nulls each field and removes the click
 * listener, and may be called only once.
 */
package com.melvobex.event.ui.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvobex.R;
import com.melvobex.ui.view.BucketImageView;
import com.melvobex.ui.view.FloatingPlayPauseButton;
import com.melvobex.util.markdown.MarkdownView;

/**
 * Binds EventView's views from the event_view layout and wires the attribution click.
 */
public class EventView_ViewBinding implements Unbinder {
  private EventView target;

  /**
   * Kept only so that unbind can detach the click listener attached here.
   */
  private View view7f090080;

  @UiThread
  public EventView_ViewBinding(EventView target) {
    // An EventView is its own view root, so its children are looked up inside it.
    this(target, target);
  }

  @UiThread
  public EventView_ViewBinding(final EventView target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException when the id is not found or the view is not of the given class;
    // the description string names the field in that message.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.event_name, "field 'nameView'", TextView.class);
    target.venueNameView = Utils.findRequiredViewAsType(source, R.id.event_venue_name, "field 'venueNameView'", TextView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.event_date, "field 'dateView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.event_image, "field 'imageView'", BucketImageView.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.event_description, "field 'descriptionView'", MarkdownView.class);
    target.previewsView = Utils.findRequiredViewAsType(source, R.id.event_previews, "field 'previewsView'", ViewGroup.class);
    target.availabilityView = Utils.findRequiredViewAsType(source, R.id.event_availability, "field 'availabilityView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.event_attribution, "field 'attributionView' and method 'onAttributionClicked'");
    target.attributionView = view;
    view7f090080 = view;
    // The debouncing listener ignores clicks that arrive before the main thread runs again, so a
    // fast double tap calls onAttributionClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttributionClicked();
      }
    });
    target.playButton = Utils.findRequiredViewAsType(source, R.id.button_play, "field 'playButton'", FloatingPlayPauseButton.class);
  }

  @Override
  public void unbind() {
    EventView target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.venueNameView = null;
    target.dateView = null;
    target.imageView = null;
    target.descriptionView = null;
    target.previewsView = null;
    target.availabilityView = null;
    target.attributionView = null;
    target.playButton = null;

    // Removing the listener drops the anonymous listener's hold on the target.
    view7f090080.setOnClickListener(null);
    view7f090080 = null;
  }
}
