/*
 * Connects the activity's update view to its onUpdateClicked handler through a debouncing click
 * listener, and removes that listener in unbind.
 */
package com.melvobex.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvobex.R;

public class AppObsoleteActivity_ViewBinding implements Unbinder {
  private AppObsoleteActivity target;

  private View view7f0901e9;

  @UiThread
  public AppObsoleteActivity_ViewBinding(AppObsoleteActivity target) {
    // The decor view is the search root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppObsoleteActivity_ViewBinding(final AppObsoleteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists; the description names the handler in
    // that error.
    view = Utils.findRequiredView(source, R.id.update, "method 'onUpdateClicked'");
    view7f0901e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, since the first clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0901e9.setOnClickListener(null);
    view7f0901e9 = null;
  }
}
