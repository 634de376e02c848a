/*
 * Looks up each view of an event list row by its id and stores it in the matching public field of
 * an EventAdapter.ViewHolder, then clears those fields again on unbind. The constructor must run
 * before any field is read, and unbind may run only once per binding.
 */
package com.melvobex.event.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvobex.R;
import com.melvobex.ui.view.BucketImageView;

public class EventAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EventAdapter.ViewHolder target;

  /**
   * Each lookup fails at once if the row layout lacks that id, and the message names the field.
   * The image and text views are also checked against their expected classes.
   */
  public EventAdapter$ViewHolder_ViewBinding(EventAdapter.ViewHolder target, View source) {
    this.target = target;

    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.image = Utils.findRequiredViewAsType(source, R.id.event_image, "field 'image'", BucketImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.event_name, "field 'name'", TextView.class);
    target.venue = Utils.findRequiredViewAsType(source, R.id.event_venue, "field 'venue'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.event_date, "field 'date'", TextView.class);
    target.availability = Utils.findRequiredViewAsType(source, R.id.event_availability, "field 'availability'", TextView.class);
    target.starButton = Utils.findRequiredView(source, R.id.button_star, "field 'starButton'");
    target.unstarButton = Utils.findRequiredView(source, R.id.button_unstar, "field 'unstarButton'");
  }

  @Override
  public void unbind() {
    EventAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind call hits this check
    // and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.image = null;
    target.name = null;
    target.venue = null;
    target.date = null;
    target.availability = null;
    target.starButton = null;
    target.unstarButton = null;
  }
}
