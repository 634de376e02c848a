/*
 * Binds the activity's layout views into its fields and routes clicks on the hero button to
 * onHeroButtonClicked; unbind reverses both. Every lookup is required, so a layout missing any of
 * the six IDs fails at bind time with the quoted field description.
 */
package com.melvobex.order.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvobex.R;
import com.melvobex.event.ui.view.HeroHeaderView;
import com.melvobex.ui.view.HeroButton;

public class OrderCompletedActivity_ViewBinding implements Unbinder {
  private OrderCompletedActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View view7f09005a;

  @UiThread
  public OrderCompletedActivity_ViewBinding(OrderCompletedActivity target) {
    // Searches the whole window's decor view for the IDs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCompletedActivity_ViewBinding(final OrderCompletedActivity target, View source) {
    this.target = target;

    View view;
    target.rootView = Utils.findRequiredView(source, R.id.root, "field 'rootView'");
    target.heroHeaderView = Utils.findRequiredViewAsType(source, R.id.hero_header, "field 'heroHeaderView'", HeroHeaderView.class);
    target.mailView = Utils.findRequiredViewAsType(source, R.id.order_status_mail, "field 'mailView'", TextView.class);
    target.scanView = Utils.findRequiredViewAsType(source, R.id.order_status_scan, "field 'scanView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_hero, "field 'heroButton' and method 'onHeroButtonClicked'");
    target.heroButton = Utils.castView(view, R.id.button_hero, "field 'heroButton'", HeroButton.class);
    view7f09005a = view;
    // The debouncing listener ignores a second click that arrives before the first is handled, so
    // a quick double tap calls onHeroButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeroButtonClicked();
      }
    });
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCompletedActivity target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.heroHeaderView = null;
    target.mailView = null;
    target.scanView = null;
    target.heroButton = null;
    target.group = null;

    view7f09005a.setOnClickListener(null);
    view7f09005a = null;
  }
}
