/*
 * Connects a WebOrderActivity's rootView field to the view with id R.id.root and clears it on
 * unbind. The constructor throws if the id is missing, and a second unbind throws
 * IllegalStateException.
 */
package com.melvobex.order.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvobex.R;

public class WebOrderActivity_ViewBinding implements Unbinder {
  private WebOrderActivity target;

  public WebOrderActivity_ViewBinding(WebOrderActivity target) {
    // Given only the activity, the search starts at its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WebOrderActivity_ViewBinding(WebOrderActivity target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredView(source, R.id.root, "field 'rootView'");
  }

  @Override
  public void unbind() {
    WebOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
  }
}
