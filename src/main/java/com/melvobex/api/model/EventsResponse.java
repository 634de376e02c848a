/*
 * Wraps a list of events that starts empty rather than null.
 */
package com.melvobex.api.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class EventsResponse {

    @NonNull
    public List<Event> data = new ArrayList<>();
}
