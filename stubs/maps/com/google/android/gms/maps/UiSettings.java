// Stand-in for com.google.android.gms.maps.UiSettings of Google Maps (play-services-maps),
// compiled into the app in place of that library. Only the setters the app calls.
package com.google.android.gms.maps;

/**
 * Keeps the settings the app makes. The stand-in map has no zoom buttons and no gestures, so
 * nothing reads them.
 */
public final class UiSettings {

    private boolean zoomControlsEnabled;
    private boolean scrollGesturesEnabled = true;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }
}
