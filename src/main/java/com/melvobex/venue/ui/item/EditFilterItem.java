/*
 * A list header item that renders its active flag as text and colour, and posts an
 * EditFilterClickedEvent on the bus when tapped. The flag is set from outside with setActive and
 * read only at bind time, so a change shows once the adapter rebinds the row. The bus is injected
 * in the constructor, before any bind can happen.
 */
package com.melvobex.venue.ui.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.squareup.otto.Bus;
import com.melvobex.R;
import com.melvobex.app.TicketApp;
import com.melvobex.venue.ui.event.EditFilterClickedEvent;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

import javax.inject.Inject;

/**
 * Header of the venue list. Shows whether a filter is on; a tap asks for the filter screen.
 */
public class EditFilterItem extends AbstractFlexibleItem<EditFilterItem.ViewHolder> {

    @Inject
    Bus bus;

    private boolean active;

    public EditFilterItem(Context context) {
        TicketApp.get(context).component().inject(this);
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * There is one filter header per list, so every instance is equal.
     */
    @Override
    public boolean equals(Object o) {
        // The active flag takes part in neither equals nor hashCode, so two headers with different
        // flags compare equal.
        return o instanceof EditFilterItem;
    }

    @Override
    public int hashCode() {
        return EditFilterItem.class.hashCode();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.edit_filter_item;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        Context context = holder.itemView.getContext();
        // Both text and colour follow active: on gives the active string in the accent colour, off
        // gives the plain string in dark gray.
        holder.textView.setText(active ? R.string.venues_filter_active : R.string.venues_filter);
        holder.textView.setTextColor(ContextCompat.getColor(context, active ? R.color.ticket_accent : R.color.tm_gray_dark));
        // Setting the listener on each bind replaces any earlier one left on a recycled view.
        holder.itemView.setOnClickListener(v -> bus.post(new EditFilterClickedEvent()));
    }

    public static class ViewHolder extends FlexibleViewHolder {
        public final TextView textView;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            textView = view.findViewById(R.id.edit_filter_text);
        }
    }
}
