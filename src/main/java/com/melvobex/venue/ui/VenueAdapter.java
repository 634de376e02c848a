package com.melvobex.venue.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.otto.Bus;
import com.melvobex.R;
import com.melvobex.api.model.Venue;
import com.melvobex.app.TicketApp;
import com.melvobex.venue.ui.item.VenueItem;
import com.melvobex.venue.ui.view.VenueView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Lists venue search results. Row taps and follow changes are posted to the bus instead of being
 * handled here.
 */
public class VenueAdapter extends ListAdapter<Venue, VenueAdapter.ViewHolder> {

    @Inject
    Bus bus;

    public VenueAdapter(@NonNull Context context) {
        super(new VenueDiffCallback());
        // Fields are injected in the constructor, so they are set before any row is bound.
        TicketApp.get(context).component().inject(this);
    }

    /**
     * A follow change emits the same list again with its venues changed in place. A copy is handed
     * on, because a list identical to the current one would be ignored and the rows not rebound.
     */
    @Override
    public void submitList(@Nullable List<Venue> list) {
        super.submitList(list == null ? null : new ArrayList<>(list));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.venue_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VenueItem.bindRow(holder.venueView, getItem(position), bus);
    }

    public static class VenueDiffCallback extends DiffUtil.ItemCallback<Venue> {

        @Override
        public boolean areItemsTheSame(@NonNull Venue oldItem, @NonNull Venue newItem) {
            return oldItem.id == newItem.id;
        }

        @Override
        public boolean areContentsTheSame(@NonNull Venue oldItem, @NonNull Venue newItem) {
            // The venues are changed in place, so old and new cannot be compared; every row whose
            // id still matches is rebound.
            return false;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final VenueView venueView;

        public ViewHolder(View itemView) {
            super(itemView);
            venueView = itemView.findViewById(R.id.venue_view);
        }
    }
}
