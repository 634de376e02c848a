/*
 * Binds the location fragment's three views after the base binding runs. It also gives the click
 * wrapper a listener that calls onAddressClicked. unbind clears the fields, detaches that listener
 * and then runs the base unbind.
 */
package com.melvobex.wallet.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvobex.R;
import com.melvobex.ui.BaseFragment_ViewBinding;
import com.melvobex.util.markdown.MarkdownView;

/**
 * A class used by ButterKnife to bind views.
 */
public class WalletDetailLocationFragment_ViewBinding extends BaseFragment_ViewBinding {
  private WalletDetailLocationFragment target;

  /**
   * Kept only so unbind can find the view and remove its listener.
   */
  private View clickWrapperView;

  public WalletDetailLocationFragment_ViewBinding(WalletDetailLocationFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.rootView = Utils.findRequiredView(source, R.id.root, "field 'rootView'");
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressView'", TextView.class);
    target.infoView = Utils.findRequiredViewAsType(source, R.id.info, "field 'infoView'", MarkdownView.class);
    View view;
    // The message names the method, so a missing click_wrapper id names onAddressClicked in the
    // exception.
    clickWrapperView = view = Utils.findRequiredView(source, R.id.click_wrapper, "method 'onAddressClicked'");
    // The debouncing listener collapses rapid repeated taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAddressClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WalletDetailLocationFragment target = this.target;
    // target is nulled first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.addressView = null;
    target.infoView = null;

    // Removing the listener drops its reference to the fragment, so later taps cannot reach an
    // unbound fragment.
    clickWrapperView.setOnClickListener(null);
    clickWrapperView = null;

    super.unbind();
  }
}
