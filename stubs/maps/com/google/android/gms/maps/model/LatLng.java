// Stand-in for com.google.android.gms.maps.model.LatLng of Google Maps (play-services-maps),
// compiled into the app in place of that library. Only the members the app uses.
package com.google.android.gms.maps.model;

/**
 * A point on the map in degrees.
 */
public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
