/*
 * Bus message that sets one event's starred flag; list rows post true or false.
 */
package com.melvobex.event.ui.event;

import com.melvobex.api.model.EventId;

public class SetStarredEvent {
    public final EventId eventId;
    public final boolean starred;

    public SetStarredEvent(EventId id, boolean starred) {
        eventId = id;
        this.starred = starred;
    }
}
