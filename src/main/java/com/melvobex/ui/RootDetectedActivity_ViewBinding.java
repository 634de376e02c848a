/*
 * Binds the message text view and wires the close button to onCloseClicked, then detaches both on
 * unbind. A second unbind throws because target is already null.
 */
package com.melvobex.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvobex.R;

public class RootDetectedActivity_ViewBinding implements Unbinder {
  private RootDetectedActivity target;

  /**
   * The button is held so unbind can remove its click listener.
   */
  private View view7f090170;

  public RootDetectedActivity_ViewBinding(RootDetectedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RootDetectedActivity_ViewBinding(final RootDetectedActivity target, View source) {
    this.target = target;

    View view;
    target.textView = Utils.findRequiredViewAsType(source, R.id.rootTextView, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rootCloseButton, "method 'onCloseClicked'");
    view7f090170 = view;
    // DebouncingOnClickListener drops a repeat click that lands before the first one has been
    // handled, so a quick double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RootDetectedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;

    // Removing the listener stops the button from calling into the activity after unbind.
    view7f090170.setOnClickListener(null);
    view7f090170 = null;
  }
}
