/*
 * Finds the fragment's views in the inflated layout, assigns the bound fields and attaches the two
 * click listeners, then undoes all of it in unbind. The source view must contain root, event,
 * button_hero and event_venue_name, or findRequiredView throws. view7f09005a and view7f0900ae hold
 * the clickable views so that unbind can detach their listeners.
 */
package com.melvobex.event.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvobex.R;
import com.melvobex.event.ui.view.EventView;
import com.melvobex.ui.BaseFragment_ViewBinding;
import com.melvobex.ui.view.HeroButton;

public class EventDetailFragment_ViewBinding extends BaseFragment_ViewBinding {
  private EventDetailFragment target;

  private View view7f09005a;

  private View view7f0900ae;

  @UiThread
  public EventDetailFragment_ViewBinding(final EventDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    target.rootView = Utils.findRequiredView(source, R.id.root, "field 'rootView'");
    target.eventView = Utils.findRequiredViewAsType(source, R.id.event, "field 'eventView'", EventView.class);
    View view;
    // One lookup serves both the heroButton field and the click handler; castView checks its type.
    view = Utils.findRequiredView(source, R.id.button_hero, "field 'heroButton' and method 'onHeroButtonClicked'");
    target.heroButton = Utils.castView(view, R.id.button_hero, "field 'heroButton'", HeroButton.class);
    view7f09005a = view;
    // The listener is debouncing, so rapid repeated taps are collapsed before reaching
    // onHeroButtonClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeroButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.event_venue_name, "method 'onVenueClicked'");
    view7f0900ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVenueClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EventDetailFragment target = this.target;
    // A second unbind fails fast instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.eventView = null;
    target.heroButton = null;

    // Removing the listeners drops their references to the fragment.
    view7f09005a.setOnClickListener(null);
    view7f09005a = null;
    view7f0900ae.setOnClickListener(null);
    view7f0900ae = null;

    super.unbind();
  }
}
