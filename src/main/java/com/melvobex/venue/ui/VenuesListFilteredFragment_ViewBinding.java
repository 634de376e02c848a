/*
 * Butter Knife binding for VenuesListFilteredFragment. It assigns the four @BindView fields from a
 * root view and nulls them again on unbind, with base-class bindings handled by
 * BaseFragment_ViewBinding.
 */
package com.melvobex.venue.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.melvobex.R;
import com.melvobex.ui.BaseFragment_ViewBinding;

public class VenuesListFilteredFragment_ViewBinding extends BaseFragment_ViewBinding {
  private VenuesListFilteredFragment target;

  public VenuesListFilteredFragment_ViewBinding(VenuesListFilteredFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView* throws, naming the field in the quoted description, if the id is absent
    // from source or has the wrong view type.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyWrapper = Utils.findRequiredView(source, R.id.empty_wrapper, "field 'emptyWrapper'");
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    VenuesListFilteredFragment target = this.target;
    // A second unbind fails fast, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.recyclerView = null;
    target.emptyWrapper = null;
    target.emptyTextView = null;

    // Base-class bindings are released after this class's own fields.
    super.unbind();
  }
}
