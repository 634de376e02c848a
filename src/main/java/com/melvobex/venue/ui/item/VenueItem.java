package com.melvobex.venue.ui.item;

import android.view.View;

import com.squareup.otto.Bus;
import com.melvobex.R;
import com.melvobex.api.model.Venue;
import com.melvobex.venue.ui.event.VenueClickedEvent;
import com.melvobex.venue.ui.view.VenueView;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

/**
 * One list row per followed venue. A tap posts a VenueClickedEvent; follow changes are posted by
 * the VenueView.
 */
public class VenueItem extends AbstractFlexibleItem<VenueItem.ViewHolder> {

    private final Venue venue;
    private final Bus bus;

    public VenueItem(Venue venue, Bus bus) {
        this.venue = venue;
        this.bus = bus;
    }

    /**
     * Two rows are the same item when they show the same venue id.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof VenueItem) {
            return venue.id == ((VenueItem) o).venue.id;
        }

        return false;
    }

    @Override
    public int hashCode() {
        return venue.id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.venue_item;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        bindRow(holder.venueView, venue, bus);
    }

    /**
     * Shows the venue in a row whose tap posts a VenueClickedEvent; also used by the search results.
     */
    public static void bindRow(VenueView venueView, Venue venue, Bus bus) {
        venueView.setVenue(venue, true);

        // Set after setVenue, which puts its own address listener on the view; the info text is
        // clickable too once it holds the website link.
        View.OnClickListener openVenue = v -> bus.post(new VenueClickedEvent(venue.id));
        venueView.setOnClickListener(openVenue);
        venueView.infoView.setOnClickListener(openVenue);
    }

    public static class ViewHolder extends FlexibleViewHolder {
        public final VenueView venueView;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            venueView = view.findViewById(R.id.venue_view);
        }
    }
}
