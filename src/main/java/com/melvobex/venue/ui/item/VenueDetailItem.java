package com.melvobex.venue.ui.item;

import android.content.Context;
import android.view.View;

import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;
import com.melvobex.R;
import com.melvobex.api.model.Venue;
import com.melvobex.app.TicketApp;
import com.melvobex.ui.view.BucketImageView;
import com.melvobex.util.Formatter;
import com.melvobex.venue.ui.view.VenueView;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

import javax.inject.Inject;

/**
 * Header of a venue's screen: the venue's image above its name, address, followers and follow
 * buttons. Website, address and follow taps are posted by the VenueView.
 */
public class VenueDetailItem extends AbstractFlexibleItem<VenueDetailItem.ViewHolder> {

    @Inject
    Bus bus;
    @Inject
    Formatter formatter;
    @Inject
    Picasso picasso;

    private final Venue venue;

    public VenueDetailItem(Venue venue, Context context) {
        TicketApp.get(context).component().inject(this);

        this.venue = venue;
    }

    /**
     * Headers for the same venue id are equal, so adding the header again does not double it.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof VenueDetailItem) {
            return venue.id == ((VenueDetailItem) o).venue.id;
        }

        return false;
    }

    @Override
    public int hashCode() {
        return venue.id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.venue_detail_item;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        // A venue without images shows no empty image area.
        boolean hasImages = venue.images != null && !venue.images.isEmpty();
        holder.imageView.setVisibility(hasImages ? View.VISIBLE : View.GONE);
        if (hasImages) {
            holder.imageView.setImage(picasso, venue.images);
        }

        holder.venueView.setVenue(venue, true);
    }

    public static class ViewHolder extends FlexibleViewHolder {
        public final BucketImageView imageView;
        public final VenueView venueView;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            imageView = view.findViewById(R.id.venue_image);
            venueView = view.findViewById(R.id.venue_view);
        }
    }
}
