package com.melvobex.venue.ui.event;

/**
 * Bus message: a venue row or map marker was tapped; the receiver opens that venue's screen.
 */
public class VenueClickedEvent {
    public final int venueId;

    public VenueClickedEvent(int venueId) {
        this.venueId = venueId;
    }
}
