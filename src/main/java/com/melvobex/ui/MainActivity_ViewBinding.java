/*
 * Binds MainActivity's views and accent color by resource id when constructed, and clears the view
 * fields on unbind. findRequiredView throws if an id is absent from the layout.
 */
package com.melvobex.ui;

import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.melvobex.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'bottomNavigation'", AHBottomNavigation.class);
    target.rootView = Utils.findRequiredView(source, R.id.root, "field 'rootView'");
    // The color is resolved once at bind time; unbind leaves this int field alone.
    target.accentColor = ContextCompat.getColor(source.getContext(), R.color.ticket_accent);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigation = null;
    target.rootView = null;
  }
}
