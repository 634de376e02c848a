/*
 * Binds the info fragment's root and wrapper views after the base binding has run. unbind clears
 * them, then lets the base class clear its own bindings.
 */
package com.melvobex.wallet.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.melvobex.R;
import com.melvobex.ui.BaseFragment_ViewBinding;

/**
 * A class used by ButterKnife to bind views.
 */
public class WalletDetailInfoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private WalletDetailInfoFragment target;

  public WalletDetailInfoFragment_ViewBinding(WalletDetailInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    target.rootView = Utils.findRequiredView(source, R.id.root, "field 'rootView'");
    target.eventInfoWrapper = Utils.findRequiredViewAsType(source, R.id.event_info_wrapper, "field 'eventInfoWrapper'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    WalletDetailInfoFragment target = this.target;
    // target is nulled first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.eventInfoWrapper = null;

    // Base bindings are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
