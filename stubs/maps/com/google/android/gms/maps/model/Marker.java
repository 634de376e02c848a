// Stand-in for com.google.android.gms.maps.model.Marker of Google Maps (play-services-maps),
// compiled into the app in place of that library. Only the members the app uses (setTag, getTag),
// plus getTitle/getPosition that the stand-in map and tests read.
package com.google.android.gms.maps.model;

/**
 * A marker on the map, made by {@code GoogleMap.addMarker}.
 */
public final class Marker {

    private final String title;
    private final LatLng position;
    private Object tag;

    /**
     * Called by the stand-in {@code GoogleMap.addMarker}; the app does not make markers itself.
     */
    public Marker(MarkerOptions options) {
        title = options.getTitle();
        position = options.getPosition();
    }

    public String getTitle() {
        return title;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }
}
