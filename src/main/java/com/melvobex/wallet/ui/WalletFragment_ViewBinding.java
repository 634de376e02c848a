/*
 * Connects WalletFragment to its layout. The constructor runs the base binding, fills the toolbar,
 * list, empty-state and progress views, and reads the scroll offset in pixels from resources.
 * unbind later nulls those view fields. The kept target reference shows whether the binding is
 * still live.
 */
package com.melvobex.wallet.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.melvobex.R;
import com.melvobex.ui.BaseFragment_ViewBinding;

/**
 * Binds WalletFragment's views and its scroll offset from the inflated layout. Every lookup is
 * required, so a missing id or wrong view type fails at bind time.
 */
public class WalletFragment_ViewBinding extends BaseFragment_ViewBinding {
  private WalletFragment target;

  @UiThread
  public WalletFragment_ViewBinding(WalletFragment target, View source) {
    // The base binding runs first, so the fields it owns are set before these.
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyWrapper = Utils.findRequiredView(source, R.id.empty_wrapper, "field 'emptyWrapper'");
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ContentLoadingProgressBar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize converts the dimension to whole pixels for the device's density.
    target.scrollOffset = res.getDimensionPixelSize(R.dimen.wallet_scroll_offset);
  }

  @Override
  public void unbind() {
    WalletFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.emptyWrapper = null;
    target.emptyTextView = null;
    // scrollOffset is a plain int, not a view reference, so it is left as it is.
    target.progressBar = null;

    super.unbind();
  }
}
