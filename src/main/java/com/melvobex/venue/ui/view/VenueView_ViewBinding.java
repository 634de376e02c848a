/*
 * Assigns VenueView's four child views from source by id and nulls them again on unbind; no
 * listeners are attached here, since VenueView sets its own in setVenue.
 */
package com.melvobex.venue.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvobex.R;
import com.melvobex.ui.view.BucketImageView;

public class VenueView_ViewBinding implements Unbinder {
  private VenueView target;

  public VenueView_ViewBinding(VenueView target) {
    this(target, target);
  }

  public VenueView_ViewBinding(VenueView target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, naming the field.
    target.infoView = Utils.findRequiredViewAsType(source, R.id.venue_info, "field 'infoView'", TextView.class);
    target.logoView = Utils.findRequiredViewAsType(source, R.id.venue_logo, "field 'logoView'", BucketImageView.class);
    target.followButton = Utils.findRequiredViewAsType(source, R.id.button_follow, "field 'followButton'", TextView.class);
    target.unfollowButton = Utils.findRequiredViewAsType(source, R.id.button_unfollow, "field 'unfollowButton'", TextView.class);
  }

  @Override
  public void unbind() {
    VenueView target = this.target;
    // The cleared target reference makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoView = null;
    target.logoView = null;
    target.followButton = null;
    target.unfollowButton = null;
  }
}
