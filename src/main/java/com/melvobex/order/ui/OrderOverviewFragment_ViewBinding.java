/*
 * Binds the views of an OrderOverviewFragment's layout to its fields and wires the hero button's
 * click to onHeroButtonClicked; unbind undoes all of it. The constructor runs the base binding
 * first, and unbind clears this level before calling the base unbind, so the two levels nest.
 */
package com.melvobex.order.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvobex.R;
import com.melvobex.event.ui.view.HeroHeaderView;
import com.melvobex.ui.BaseFragment_ViewBinding;
import com.melvobex.ui.view.HeroButton;

public class OrderOverviewFragment_ViewBinding extends BaseFragment_ViewBinding {
  private OrderOverviewFragment target;

  /**
   * The hero button as it was found, kept so unbind can remove its click listener.
   */
  private View view7f09005a;

  @UiThread
  public OrderOverviewFragment_ViewBinding(final OrderOverviewFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the layout, and the message names
    // the field.
    target.rootView = Utils.findRequiredView(source, R.id.root, "field 'rootView'");
    target.heroHeaderView = Utils.findRequiredViewAsType(source, R.id.hero_header, "field 'heroHeaderView'", HeroHeaderView.class);
    target.numTicketsView = Utils.findRequiredViewAsType(source, R.id.order_num_tickets, "field 'numTicketsView'", TextView.class);
    target.totalView = Utils.findRequiredViewAsType(source, R.id.order_total, "field 'totalView'", TextView.class);
    target.methodsView = Utils.findRequiredViewAsType(source, R.id.payment_methods, "field 'methodsView'", PaymentMethodsView.class);
    target.termsView = Utils.findRequiredViewAsType(source, R.id.order_terms, "field 'termsView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_hero, "field 'heroButton' and method 'onHeroButtonClicked'");
    target.heroButton = Utils.castView(view, R.id.button_hero, "field 'heroButton'", HeroButton.class);
    view7f09005a = view;
    // Debouncing drops a quick repeat click, so onHeroButtonClicked does not run twice from a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeroButtonClicked();
      }
    });
    target.dimView = Utils.findRequiredView(source, R.id.dim, "field 'dimView'");
  }

  @Override
  public void unbind() {
    OrderOverviewFragment target = this.target;
    // Clearing target first makes a second unbind throw here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.heroHeaderView = null;
    target.numTicketsView = null;
    target.totalView = null;
    target.methodsView = null;
    target.termsView = null;
    target.heroButton = null;
    target.dimView = null;

    // The listener captures the fragment, so removing it stops the button from holding a reference
    // to the fragment.
    view7f09005a.setOnClickListener(null);
    view7f09005a = null;

    super.unbind();
  }
}
