// Stand-in for com.google.android.gms.maps.model.MarkerOptions of Google Maps (play-services-maps),
// compiled into the app in place of that library. Only the members the app uses, plus the getters
// that GoogleMap.addMarker reads.
package com.google.android.gms.maps.model;

/**
 * What {@code GoogleMap.addMarker} makes a marker from: a title and a position.
 */
public final class MarkerOptions {

    private String title;
    private LatLng position;

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public LatLng getPosition() {
        return position;
    }
}
