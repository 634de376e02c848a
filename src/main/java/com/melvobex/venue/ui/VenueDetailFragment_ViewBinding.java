/*
 * Assigns the @BindView fields of a VenueDetailFragment from an inflated view tree and clears them
 * again. The constructor lets the base binding run first, then looks up each id under source. A
 * missing id or a view of the wrong class throws at binding time rather than later. unbind may run
 * only once per binding: it drops the target, nulls the six fields, then unbinds the base.
 */
package com.melvobex.venue.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.melvobex.R;
import com.melvobex.event.ui.view.EventSearchView;
import com.melvobex.ui.BaseFragment_ViewBinding;

public class VenueDetailFragment_ViewBinding extends BaseFragment_ViewBinding {
  private VenueDetailFragment target;

  @UiThread
  public VenueDetailFragment_ViewBinding(VenueDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    // The description string names the field in the exception thrown when the view is missing.
    target.rootView = Utils.findRequiredView(source, R.id.root, "field 'rootView'");
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyWrapper = Utils.findRequiredView(source, R.id.empty_wrapper, "field 'emptyWrapper'");
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyTextView'", TextView.class);
    target.eventSearchView = Utils.findRequiredViewAsType(source, R.id.eventSearchView, "field 'eventSearchView'", EventSearchView.class);
  }

  @Override
  public void unbind() {
    VenueDetailFragment target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.swipeRefresh = null;
    target.recyclerView = null;
    target.emptyWrapper = null;
    target.emptyTextView = null;
    target.eventSearchView = null;

    super.unbind();
  }
}
