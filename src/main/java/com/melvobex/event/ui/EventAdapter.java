/*
 * Shows events in a RecyclerView, one row per event, and turns taps on a row or its star buttons
 * into events posted on the Otto bus. The adapter gets its bus, Picasso and Formatter by injection
 * in the constructor and passes them to each holder on bind. The holder fills the row's views from
 * the event and sets click listeners that carry the event or its id.
 */
package com.melvobex.event.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;
import com.melvobex.R;
import com.melvobex.api.model.Event;
import com.melvobex.app.TicketApp;
import com.melvobex.event.ui.event.EventClickedEvent;
import com.melvobex.event.ui.event.SetStarredEvent;
import com.melvobex.ui.view.BucketImageView;
import com.melvobex.util.Formatter;

import org.threeten.bp.OffsetDateTime;

import javax.inject.Inject;

public class EventAdapter extends ListAdapter<Event, EventAdapter.ViewHolder> {

    @Inject
    Bus bus;
    @Inject
    Picasso picasso;
    @Inject
    Formatter formatter;

    protected EventAdapter(@NonNull Context context) {
        super(new EventDiffCallback());
        // Injection happens here, so bus, picasso and formatter are set before any row can be
        // bound.
        TicketApp.get(context).component().inject(this);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing the parent with false lets the row take its layout parameters from the
        // RecyclerView without attaching it; RecyclerView attaches the row itself.
        return new ViewHolder(inflater.inflate(R.layout.event_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(getItem(position), picasso, bus, formatter);
    }

    public static class EventDiffCallback extends DiffUtil.ItemCallback<Event> {

        @Override
        public boolean areItemsTheSame(@NonNull Event oldItem, @NonNull Event newItem) {
            // Rows are matched by id alone, so an event whose other fields change is still treated
            // as the same row.
            return oldItem.id == newItem.id;
        }

        @Override
        public boolean areContentsTheSame(@NonNull Event oldItem, @NonNull Event newItem) {
            return false;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root)
        public View root;
        @BindView(R.id.event_name)
        public TextView name;
        @BindView(R.id.event_venue)
        public TextView venue;
        @BindView(R.id.event_date)
        public TextView date;
        @BindView(R.id.event_availability)
        public TextView availability;
        @BindView(R.id.event_image)
        public BucketImageView image;
        @BindView(R.id.button_star)
        public View starButton;
        @BindView(R.id.button_unstar)
        public View unstarButton;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Event event, Picasso picasso, Bus bus, Formatter formatter) {
            name.setText(event.name);
            venue.setText(event.venueName);
            availability.setText(formatter.formatAvailability(event));
            // When the formatter returns empty text, the line is removed from the layout with GONE
            // rather than left as an empty gap.
            availability.setVisibility(availability.getText().length() == 0 ? View.GONE : View.VISIBLE);
            // An event whose start time is already past shows the today label instead of a
            // formatted date.
            if (event.startTime.isBefore(OffsetDateTime.now())) {
                date.setText(R.string.date_today);
            } else {
                date.setText(formatter.formatDate(event.startTime, Formatter.DATE_FORMAT_MEDIUM));
            }
            image.setImage(picasso, event.images);

            // Exactly one of the two buttons is visible: starred events show unstar, and all
            // others show star.
            starButton.setVisibility(event.starred ? View.GONE : View.VISIBLE);
            // Listeners are set again on every bind because holders are recycled. Each lambda
            // captures this bind's event, so a tap refers to the row's current event.
            starButton.setOnClickListener(v -> bus.post(new SetStarredEvent(event.getId(), true)));
            unstarButton.setVisibility(event.starred ? View.VISIBLE : View.GONE);
            unstarButton.setOnClickListener(v -> bus.post(new SetStarredEvent(event.getId(), false)));

            // The image and availability views travel with the click event, so the receiver gets
            // the row's views as well as the event.
            root.setOnClickListener(v -> bus.post(new EventClickedEvent(event, image, availability)));
        }
    }
}
