/*
 * Binds SearchVenuesFragment's view fields to views in an inflated layout and clears them again.
 * The constructor lets the base fragment binding run first, then looks up each view by id. unbind
 * nulls the same fields before calling the base unbind. Because target is nulled on the first
 * call, a second unbind throws.
 */
package com.melvobex.venue.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.melvobex.R;
import com.melvobex.ui.BaseFragment_ViewBinding;

public class SearchVenuesFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SearchVenuesFragment target;

  @UiThread
  public SearchVenuesFragment_ViewBinding(SearchVenuesFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or the view has another type;
    // the quoted field name is used in that failure message.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyTextView'", TextView.class);
    target.emptyImageView = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImageView'", ImageView.class);
    target.emptyWrapper = Utils.findRequiredView(source, R.id.empty_wrapper, "field 'emptyWrapper'");
  }

  @Override
  public void unbind() {
    SearchVenuesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.recyclerView = null;
    target.emptyTextView = null;
    target.emptyImageView = null;
    target.emptyWrapper = null;

    super.unbind();
  }
}
