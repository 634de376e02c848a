/*
 * Binds a VenuesFragment's toolbar, view pager and tab layout from an inflated view tree after the
 * base binding, each required to exist with the expected class. unbind clears them once and then
 * unbinds the base; a second call throws because target is already null.
 */
package com.melvobex.venue.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.melvobex.R;
import com.melvobex.ui.BaseFragment_ViewBinding;

public class VenuesFragment_ViewBinding extends BaseFragment_ViewBinding {
  private VenuesFragment target;

  @UiThread
  public VenuesFragment_ViewBinding(VenuesFragment target, View source) {
    super(target, source);

    this.target = target;

    // The class argument checks the found view's type, so a view with the right id but a different
    // class fails here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    VenuesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewPager = null;
    target.tabLayout = null;

    super.unbind();
  }
}
