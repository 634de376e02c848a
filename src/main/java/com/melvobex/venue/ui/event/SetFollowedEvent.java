package com.melvobex.venue.ui.event;

/**
 * Bus message: followed true follows the venue, false unfollows it.
 */
public class SetFollowedEvent {
    public final int venueId;
    public final boolean followed;

    public SetFollowedEvent(int venueId, boolean followed) {
        this.venueId = venueId;
        this.followed = followed;
    }
}
