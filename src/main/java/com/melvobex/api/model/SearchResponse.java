/*
 * Search results split into events and venues; both lists start empty rather than null.
 */
package com.melvobex.api.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class SearchResponse {

    @NonNull
    public List<Event> events = new ArrayList<>();

    @NonNull
    public List<Venue> venues = new ArrayList<>();
}
