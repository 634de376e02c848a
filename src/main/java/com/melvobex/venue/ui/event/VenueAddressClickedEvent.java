package com.melvobex.venue.ui.event;

import com.melvobex.api.model.Venue;

/**
 * Bus message asking for the venue's address to be shown on a map.
 */
public class VenueAddressClickedEvent {
    public final Venue venue;

    public VenueAddressClickedEvent(Venue venue) {
        this.venue = venue;
    }
}
