/*
 * A flexible-adapter row for one wallet entry. The constructor injects bus, Picasso and formatter
 * from the app component. bindViewHolder then fills the row from the entry's event and ticket list
 * and wires two tap targets that post a WalletEntryClickedEvent on the bus. Items compare by event
 * id, so a new item for the same event counts as the same row.
 */
package com.melvobex.wallet.ui.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;
import com.melvobex.R;
import com.melvobex.api.model.Event;
import com.melvobex.api.model.WalletEntry;
import com.melvobex.app.TicketApp;
import com.melvobex.ui.view.BucketImageView;
import com.melvobex.util.Formatter;
import com.melvobex.wallet.ui.event.WalletEntryClickedEvent;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

import javax.inject.Inject;

/**
 * One wallet row per entry: the event image, name, date, venue and number of tickets.
 */
public class WalletEntryItem extends AbstractFlexibleItem<WalletEntryItem.ViewHolder> {

    /**
     * These must match the tab numbers that WalletEntryClickedEvent documents for the detail
     * screen.
     */
    private static final int TAB_TICKETS = 0;
    private static final int TAB_LOCATION = 1;

    @Inject
    Bus bus;
    @Inject
    Picasso picasso;
    @Inject
    Formatter formatter;

    private final WalletEntry entry;

    /**
     * Injection happens before entry is set. The context is used only to reach the app component
     * and is not kept.
     */
    public WalletEntryItem(WalletEntry entry, Context context) {
        TicketApp.get(context).component().inject(this);

        this.entry = entry;
    }

    /**
     * Two rows are the same item when they show the same event.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof WalletEntryItem) {
            WalletEntryItem item = (WalletEntryItem) o;
            // getId returns a reference type, so equals compares id values rather than identity.
            return entry.getEvent().getId().equals(item.entry.getEvent().getId());
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal event ids give equal hashes.
        return entry.getEvent().getId().hashCode();
    }

    public static class ViewHolder extends FlexibleViewHolder {
        final BucketImageView image;
        final TextView name;
        final TextView date;
        final TextView venue;
        final TextView tickets;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            image = view.findViewById(R.id.wallet_entry_image);
            name = view.findViewById(R.id.wallet_entry_name);
            date = view.findViewById(R.id.wallet_entry_date);
            venue = view.findViewById(R.id.wallet_entry_venue);
            tickets = view.findViewById(R.id.wallet_entry_tickets);
        }
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        Event event = entry.getEvent();
        // For example, an entry holding 3 tickets gives numTickets 3, and getQuantityString picks
        // the plural form for 3 and fills in the count.
        int numTickets = entry.getTickets().size();

        holder.name.setText(event.name);
        holder.date.setText(formatter.formatMyWalletEntryDate(event.startTime));
        holder.venue.setText(event.venueName);
        holder.tickets.setText(holder.itemView.getResources().getQuantityString(R.plurals.tickets, numTickets, numTickets));
        holder.image.setImage(picasso, event.images);

        // The image is the shared element of the transition into the detail screen; a tap on the
        // venue opens that screen on its location tab.
        holder.itemView.setOnClickListener(v -> bus.post(new WalletEntryClickedEvent(entry, holder.image, TAB_TICKETS)));
        // Both listeners are set again on every bind, so a recycled holder always posts the entry
        // it currently shows.
        holder.venue.setOnClickListener(v -> bus.post(new WalletEntryClickedEvent(entry, holder.image, TAB_LOCATION)));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.wallet_entry_item;
    }
}
