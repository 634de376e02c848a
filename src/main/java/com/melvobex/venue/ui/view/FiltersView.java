package com.melvobex.venue.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.util.Pair;

import com.melvobex.api.model.Filter;
import com.melvobex.app.TicketApp;
import com.melvobex.venue.model.FilterSelection;

import java.util.ArrayList;
import java.util.List;

/**
 * The backend's venue filters, one FilterView each, stacked vertically.
 */
public class FiltersView extends LinearLayout {

    private final List<FilterView> filterViews = new ArrayList<>();

    public FiltersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);

        if (isInEditMode()) {
            return;
        }

        TicketApp.get(getContext()).component().inject(this);
    }

    /**
     * Rebuilds every filter, checking the values in the given selection.
     */
    public void setFilters(List<Filter> filters, FilterSelection selection) {
        removeAllViews();
        filterViews.clear();

        for (int i = 0; i < filters.size(); i++) {
            FilterView filterView = new FilterView(getContext());
            filterView.setFilter(filters.get(i), selection);
            addView(filterView);
            filterViews.add(filterView);
        }
    }

    /**
     * The checked values of all filters as (filter key, value key) pairs.
     */
    public List<Pair<String, String>> getSelected() {
        List<Pair<String, String>> selected = new ArrayList<>();
        for (int i = 0; i < filterViews.size(); i++) {
            selected.addAll(filterViews.get(i).getSelected());
        }
        return selected;
    }
}
