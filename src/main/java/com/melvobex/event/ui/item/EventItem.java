/*
 * Represents one event as a row in a flexible adapter list and binds it to the row views. The item
 * gets its bus, image loader and formatter from the app component when it is constructed.
 * bindViewHolder fills the holder's text, image and star buttons. Taps are reported by posting
 * star and click messages on the bus rather than handled here.
 */
package com.melvobex.event.ui.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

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

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

import javax.inject.Inject;

import org.threeten.bp.OffsetDateTime;

public class EventItem extends AbstractFlexibleItem<EventItem.ViewHolder> {

    @Inject
    Bus bus;
    @Inject
    Picasso picasso;
    @Inject
    Formatter formatter;

    private final Event event;

    public EventItem(Event event, Context context) {
        // Injection runs first so that bus, picasso and formatter are set before any bind uses
        // them.
        TicketApp.get(context).component().inject(this);

        this.event = event;
    }

    /**
     * Two items are equal when their events are equal, and hashCode follows the event, which keeps
     * equals and hashCode consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof EventItem) {
            EventItem item = (EventItem) o;
            return event.equals(item.getEvent());
        }

        return false;
    }

    @Override
    public int hashCode() {
        return event.hashCode();
    }

    private Event getEvent() {
        return event;
    }

    public class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.root)
        public View root;
        @BindView(R.id.event_image)
        public BucketImageView image;
        @BindView(R.id.event_name)
        public TextView name;
        @BindView(R.id.event_venue)
        public TextView venue;
        @BindView(R.id.event_date)
        public TextView date;
        @BindView(R.id.event_availability)
        public TextView availability;
        @BindView(R.id.button_star)
        public View starButton;
        @BindView(R.id.button_unstar)
        public View unstarButton;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        holder.name.setText(event.name);
        holder.venue.setText(event.venueName);

        holder.availability.setText(formatter.formatAvailability(event));
        // An empty availability string hides the label rather than leaving a blank line.
        holder.availability.setVisibility(holder.availability.getText().length() == 0 ? View.GONE : View.VISIBLE);

        // A start time already past now shows the date_today resource, and any later start shows
        // the medium date format.
        if (event.startTime.isBefore(OffsetDateTime.now())) {
            holder.date.setText(R.string.date_today);
        } else {
            holder.date.setText(formatter.formatDate(event.startTime, Formatter.DATE_FORMAT_MEDIUM));
        }

        holder.image.setImage(picasso, event.images);
        // Exactly one of the star and unstar buttons is visible, chosen by the event's starred
        // flag.
        holder.starButton.setVisibility(event.starred ? View.GONE : View.VISIBLE);
        // Listeners are set again on every bind because holders are reused for other items; each
        // lambda captures this item's event.
        holder.starButton.setOnClickListener(v -> bus.post(new SetStarredEvent(event.getId(), true)));
        holder.unstarButton.setVisibility(event.starred ? View.VISIBLE : View.GONE);
        holder.unstarButton.setOnClickListener(v -> bus.post(new SetStarredEvent(event.getId(), false)));

        // The image and availability views are sent with the click so the receiver can build the
        // shared-element transition from them.
        holder.root.setOnClickListener(v -> bus.post(new EventClickedEvent(event, holder.image, holder.availability)));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.event_item;
    }
}
