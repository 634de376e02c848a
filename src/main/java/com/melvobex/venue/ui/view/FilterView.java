/*
 * Shows one backend filter as its name and one check box per value, and reads back which values
 * are checked. setFilter must run before getSelected: it stores the filter and rebuilds checkBoxes
 * in the same order as filter.values. getSelected relies on that shared index to map each checked
 * box back to its value key.
 */
package com.melvobex.venue.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.melvobex.R;
import com.melvobex.api.model.Filter;
import com.melvobex.api.model.FilterValue;
import com.melvobex.app.TicketApp;
import com.melvobex.venue.model.FilterSelection;

import java.util.ArrayList;
import java.util.List;

/**
 * One filter: its name above a check box per value.
 */
public class FilterView extends LinearLayout {

    private TextView nameView;
    private LinearLayout valuesView;

    private Filter filter;
    private final List<CheckBox> checkBoxes = new ArrayList<>();

    public FilterView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);

        // In the layout editor, injection and inflation are skipped, leaving nameView and
        // valuesView null.
        if (isInEditMode()) {
            return;
        }

        TicketApp.get(getContext()).component().inject(this);

        inflate(getContext(), R.layout.filter_view, this);
        nameView = findViewById(R.id.filter_name);
        valuesView = findViewById(R.id.filter_values);
    }

    /**
     * Values found in the selection start checked.
     */
    public void setFilter(Filter filter, FilterSelection selection) {
        this.filter = filter;

        nameView.setText(filter.name);

        // Clearing both the child views and checkBoxes lets a reused view take a new filter
        // without keeping boxes from the previous one.
        valuesView.removeAllViews();
        checkBoxes.clear();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < filter.values.size(); i++) {
            FilterValue filterValue = filter.values.get(i);
            // Inflated with attachToRoot false so the box is added exactly once, by the addView
            // below.
            CheckBox checkBox = (CheckBox) inflater.inflate(R.layout.filter_value_item, valuesView, false);
            checkBox.setText(filterValue.value);
            checkBox.setChecked(selection.contains(filter.key, filterValue.key));
            valuesView.addView(checkBox);
            checkBoxes.add(checkBox);
        }
    }

    /**
     * The checked values as (filter key, value key) pairs, in the order shown.
     */
    public List<Pair<String, String>> getSelected() {
        List<Pair<String, String>> selected = new ArrayList<>();
        for (int i = 0; i < checkBoxes.size(); i++) {
            if (checkBoxes.get(i).isChecked()) {
                // Index i of checkBoxes matches index i of filter.values. For example, a checked
                // third box yields (filter.key, key of the third value).
                selected.add(Pair.create(filter.key, filter.values.get(i).key));
            }
        }
        return selected;
    }
}
