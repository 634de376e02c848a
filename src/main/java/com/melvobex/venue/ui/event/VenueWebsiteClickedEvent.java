package com.melvobex.venue.ui.event;

import com.melvobex.api.model.Venue;

/**
 * Bus message asking for the venue's website to be opened.
 */
public class VenueWebsiteClickedEvent {
    public final Venue venue;

    public VenueWebsiteClickedEvent(Venue venue) {
        this.venue = venue;
    }
}
