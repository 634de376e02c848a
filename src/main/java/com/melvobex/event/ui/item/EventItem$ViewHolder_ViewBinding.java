/*
 * Fills an EventItem.ViewHolder's view fields from its row layout and later clears them. The
 * constructor looks up each view by id under the source view and casts it where a field has a
 * specific type. unbind nulls the same fields so the holder no longer references the views.
 */
package com.melvobex.event.ui.item;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvobex.R;
import com.melvobex.ui.view.BucketImageView;

public class EventItem$ViewHolder_ViewBinding implements Unbinder {
  private EventItem.ViewHolder target;

  public EventItem$ViewHolder_ViewBinding(EventItem.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field if the layout lacks the id.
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
    EventItem.ViewHolder target = this.target;
    // A second unbind throws, because the first one nulls target.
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
