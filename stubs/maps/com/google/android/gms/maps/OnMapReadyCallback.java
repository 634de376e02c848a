// Stand-in for com.google.android.gms.maps.OnMapReadyCallback of Google Maps (play-services-maps),
// compiled into the app in place of that library.
package com.google.android.gms.maps;

/**
 * Receives the map from {@link SupportMapFragment#getMapAsync(OnMapReadyCallback)}.
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
