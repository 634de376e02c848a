/*
 * Finds the activity's five required views once, at construction, and writes them into the
 * activity's fields. unbind later sets those same fields to null. The one-argument constructor
 * searches the window's decor view, and the two-argument one searches any given root.
 */
package com.melvobex.wallet.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.melvobex.R;
import com.melvobex.event.ui.view.HeroHeaderView;

/**
 * A class used by ButterKnife to bind views.
 */
public class WalletDetailActivity_ViewBinding implements Unbinder {
  private WalletDetailActivity target;

  public WalletDetailActivity_ViewBinding(WalletDetailActivity target) {
    // Searches the whole window, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public WalletDetailActivity_ViewBinding(WalletDetailActivity target, View source) {
    this.target = target;

    // Each findRequiredView call throws if source lacks the id, so a layout missing any of these
    // five ids fails here, at bind time.
    target.rootView = Utils.findRequiredView(source, R.id.root, "field 'rootView'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.progressView = Utils.findRequiredView(source, R.id.progress, "field 'progressView'");
    target.heroHeaderView = Utils.findRequiredViewAsType(source, R.id.hero_header, "field 'heroHeaderView'", HeroHeaderView.class);
  }

  @Override
  public void unbind() {
    WalletDetailActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.progressView = null;
    target.heroHeaderView = null;
  }
}
