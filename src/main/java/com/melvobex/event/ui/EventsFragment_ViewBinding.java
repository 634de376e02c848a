/*
 * Looks up the toolbar, swipe-refresh layout, recycler view, empty-state wrapper and empty-state
 * text in an EventsFragment's layout and assigns them to the fragment's fields. It fails if any
 * view is absent or has the wrong type. unbind nulls the fields again and then releases the base
 * binding.
 */
package com.melvobex.event.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.melvobex.R;
import com.melvobex.ui.BaseFragment_ViewBinding;

public class EventsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private EventsFragment target;

  @UiThread
  public EventsFragment_ViewBinding(EventsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyWrapper = Utils.findRequiredView(source, R.id.empty_wrapper, "field 'emptyWrapper'");
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
  }

  @Override
  public void unbind() {
    EventsFragment target = this.target;
    // unbind works only once; the first call clears target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.swipeRefresh = null;
    target.recyclerView = null;
    target.emptyWrapper = null;
    target.emptyText = null;

    // The base binding is released only after this class's own fields are cleared.
    super.unbind();
  }
}
