/*
 * Payload carrying a batch of tracking events.
 */
package com.melvobex.api.model;

import java.util.List;

public class TrackEventsRequest {

    public List<TrackingEvent> events;
}
