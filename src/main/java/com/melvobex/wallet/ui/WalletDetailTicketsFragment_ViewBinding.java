/*
 * Looks up the three views that the ticket pager fragment uses and assigns them to its fields, on
 * top of whatever the base binding sets; unbind clears them again.
 */
package com.melvobex.wallet.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.melvobex.R;
import com.melvobex.ui.BaseFragment_ViewBinding;

public class WalletDetailTicketsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private WalletDetailTicketsFragment target;

  @UiThread
  public WalletDetailTicketsFragment_ViewBinding(WalletDetailTicketsFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws if the id is missing from the inflated layout, and the quoted field
    // name appears in the error message.
    target.rootView = Utils.findRequiredView(source, R.id.root, "field 'rootView'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_tickets, "field 'viewPager'", ViewPager.class);
    target.progressView = Utils.findRequiredView(source, R.id.progress, "field 'progressView'");
  }

  @Override
  public void unbind() {
    WalletDetailTicketsFragment target = this.target;
    // A second unbind fails fast, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's own fields are cleared before the base binding clears its own.
    target.rootView = null;
    target.viewPager = null;
    target.progressView = null;

    super.unbind();
  }
}
