/*
 * Binds the views of an EventTicketsFragment's layout to its fields and routes the hero button's
 * clicks to onHeroButtonClicked. The constructor looks up each view in the source view and fails
 * if one is missing or has the wrong type. unbind reverses this by nulling the fields, detaching
 * the click listener and then releasing the base binding, and it may run only once.
 */
package com.melvobex.event.ui;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvobex.R;
import com.melvobex.event.ui.view.EventPricesView;
import com.melvobex.event.ui.view.HeroHeaderView;
import com.melvobex.ui.BaseFragment_ViewBinding;
import com.melvobex.ui.view.HeroButton;

public class EventTicketsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private EventTicketsFragment target;

  /**
   * Holds the hero button view so unbind can remove the listener from the same view that received
   * it.
   */
  private View view7f09005a;

  @UiThread
  public EventTicketsFragment_ViewBinding(final EventTicketsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rootView = Utils.findRequiredView(source, R.id.root, "field 'rootView'");
    target.heroHeaderView = Utils.findRequiredViewAsType(source, R.id.hero_header, "field 'heroHeaderView'", HeroHeaderView.class);
    target.eventPricesView = Utils.findRequiredViewAsType(source, R.id.event_prices, "field 'eventPricesView'", EventPricesView.class);
    view = Utils.findRequiredView(source, R.id.button_hero, "field 'heroButton' and method 'onHeroButtonClicked'");
    target.heroButton = Utils.castView(view, R.id.button_hero, "field 'heroButton'", HeroButton.class);
    view7f09005a = view;
    // The debouncing listener filters out rapid repeat clicks before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeroButtonClicked();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    EventTicketsFragment target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.heroHeaderView = null;
    target.eventPricesView = null;
    target.heroButton = null;
    target.scrollView = null;

    // Clearing the listener drops its reference to the fragment, which the anonymous class
    // captured as target.
    view7f09005a.setOnClickListener(null);
    view7f09005a = null;

    super.unbind();
  }
}
