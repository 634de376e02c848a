/*
 * Records named analytics events, optionally tagged with a venue id and an event id.
 */
package com.melvobex.tracking;

import com.melvobex.api.model.EventId;

public interface Tracker {
    void trackEvent(String event);
    void trackEvent(String event, Integer venueId);
    void trackEvent(String event, EventId eventId);
    void trackEvent(String event, Integer venueId, Integer eventId);
}
