// Stand-in for com.google.android.gms.maps.UiSettings of Google Maps (play-services-maps),
// compiled into the app in place of that library. Only the setters the app calls.
package com.google.android.gms.maps;

/**
 * The stand-in map has no zoom buttons and no gestures, so these settings change nothing.
 */
public final class UiSettings {

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setScrollGesturesEnabled(boolean enabled) {
    }
}
