package com.melvobex.api.model;

import org.threeten.bp.OffsetDateTime;

public class TrackingEvent {

    public OffsetDateTime timestamp;

    public String type;

    /**
     * Both ids are null when the event has no venue or event.
     */
    public Integer venueId;

    public Integer eventId;
}
