/*
 * Connects a PaymentMethodsView's recyclerView and toggleView fields to views found by id, and
 * clears them again on unbind. The constructor looks up both ids under the source view and throws
 * if either is missing. A binding can be unbound only once.
 */
package com.melvobex.order.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvobex.R;

public class PaymentMethodsView_ViewBinding implements Unbinder {
  private PaymentMethodsView target;

  public PaymentMethodsView_ViewBinding(PaymentMethodsView target) {
    // With one argument the view itself is the search root, so both ids must be inside the
    // PaymentMethodsView.
    this(target, target);
  }

  public PaymentMethodsView_ViewBinding(PaymentMethodsView target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.toggleView = Utils.findRequiredView(source, R.id.button_toggle, "field 'toggleView'");
  }

  @Override
  public void unbind() {
    PaymentMethodsView target = this.target;
    // Setting target to null first means a second unbind sees null and throws, rather than
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toggleView = null;
  }
}
