// Stand-in for com.google.android.gms.maps.GoogleMap of Google Maps (play-services-maps), compiled
// into the app in place of that library. Only the members the app uses, plus getMarkers(),
// clickMarker(Marker) and clickInfoWindow() for tests. No tiles: MarkerMapView draws each marker as
// a labelled dot.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the markers, the camera and the listeners that the app sets, and draws them on the
 * {@link MarkerMapView} of its {@link SupportMapFragment}.
 * <p>
 * Positions are kept in world coordinates: x and y run from 0 to 1 across the whole (Mercator)
 * world, which is {@code 256dp * 2^zoom} wide on the screen.
 */
public final class GoogleMap {

    public interface OnMarkerClickListener {
        /**
         * @return true if the listener has handled the click; false lets the map centre on the
         * marker and open its info window
         */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        /**
         * @return the whole window, or null to use the default frame around getInfoContents
         */
        View getInfoWindow(Marker marker);

        /**
         * @return the contents of the default frame, or null for the marker's title
         */
        View getInfoContents(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    private static final float MAX_ZOOM = 21;
    private static final double MAX_LATITUDE = 85.05112878;

    private final MarkerMapView view;
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();

    // The camera: the centre in world coordinates and the zoom level
    double centerX = 0.5;
    double centerY = 0.5;
    float zoom = 2;
    /**
     * A box to fit, kept until the view knows its size.
     */
    private CameraUpdate pendingBoundsUpdate;

    private OnMarkerClickListener onMarkerClickListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMapLoadedCallback onMapLoadedCallback;
    private boolean loaded;

    // The info window that is shown, measured and laid out, or null
    Marker infoWindowMarker;
    View infoWindowView;
    boolean infoWindowFramed;

    GoogleMap(MarkerMapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.bounds == null) {
            pendingBoundsUpdate = null;
            centerX = x(update.target.longitude);
            centerY = y(update.target.latitude);
            zoom = update.zoom;
        } else if (view.getWidth() == 0 || view.getHeight() == 0) {
            pendingBoundsUpdate = update;
        } else {
            pendingBoundsUpdate = null;
            fit(update.bounds, update.padding);
        }
        view.invalidate();
    }

    /**
     * Moves at once: the stand-in does not animate.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /**
     * Removes all markers and the info window.
     */
    public void clear() {
        markers.clear();
        hideInfoWindow();
        view.invalidate();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /**
     * Changes nothing: the stand-in has no location to show.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    /**
     * The callback runs once, on the main thread, after the map view has been laid out; a newer
     * callback replaces one that has not run yet.
     */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        onMapLoadedCallback = callback;
        if (loaded) {
            view.post(this::dispatchMapLoaded);
        }
    }

    /**
     * For tests: the markers on the map, in the order they were added.
     */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    /**
     * Does what a tap on the marker's dot does (also used by the view): calls the marker-click
     * listener and, unless that returns true, centres the camera on the marker and opens its info
     * window.
     */
    public void clickMarker(Marker marker) {
        if (onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker)) {
            return;
        }
        centerX = x(marker.getPosition().longitude);
        centerY = y(marker.getPosition().latitude);
        showInfoWindow(marker);
        view.invalidate();
    }

    /**
     * Does what a tap on the open info window does (also used by the view).
     *
     * @throws IllegalStateException when no info window is open
     */
    public void clickInfoWindow() {
        if (infoWindowMarker == null) {
            throw new IllegalStateException("no info window is shown");
        }
        if (onInfoWindowClickListener != null) {
            onInfoWindowClickListener.onInfoWindowClick(infoWindowMarker);
        }
    }

    void hideInfoWindow() {
        infoWindowMarker = null;
        infoWindowView = null;
    }

    /**
     * Called by the view once it has a size.
     */
    void onLaidOut() {
        if (pendingBoundsUpdate != null) {
            fit(pendingBoundsUpdate.bounds, pendingBoundsUpdate.padding);
            pendingBoundsUpdate = null;
        }
        if (!loaded) {
            loaded = true;
            view.post(this::dispatchMapLoaded);
        }
    }

    private void dispatchMapLoaded() {
        OnMapLoadedCallback callback = onMapLoadedCallback;
        onMapLoadedCallback = null;
        if (callback != null) {
            callback.onMapLoaded();
        }
    }

    /**
     * Asks the adapter for the window the way the real map does, and measures it to draw it as a
     * picture above the marker. A marker without a title gets no default window.
     */
    private void showInfoWindow(Marker marker) {
        View window = infoWindowAdapter != null ? infoWindowAdapter.getInfoWindow(marker) : null;
        boolean framed = false;
        if (window == null) {
            window = infoWindowAdapter != null ? infoWindowAdapter.getInfoContents(marker) : null;
            if (window == null && marker.getTitle() != null) {
                TextView title = new TextView(view.getContext());
                title.setTextColor(Color.BLACK);
                title.setText(marker.getTitle());
                window = title;
            }
            framed = true;
        }
        if (window == null) {
            hideInfoWindow();
            return;
        }
        int maxWidth = view.getWidth() - 2 * view.framePadding();
        int widthSpec = maxWidth > 0
                ? View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        window.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
        infoWindowMarker = marker;
        infoWindowView = window;
        infoWindowFramed = framed;
    }

    /**
     * Centres the box and takes the largest zoom at which it fits inside the padding.
     */
    private void fit(LatLngBounds bounds, int padding) {
        double west = x(bounds.southwest.longitude);
        double east = x(bounds.northeast.longitude);
        double north = y(bounds.northeast.latitude);
        double south = y(bounds.southwest.latitude);
        centerX = (west + east) / 2;
        centerY = (north + south) / 2;
        double width = Math.max(1, view.getWidth() - 2 * padding);
        double height = Math.max(1, view.getHeight() - 2 * padding);
        double worldSize = Math.min(width / (east - west), height / (south - north));
        double fitZoom = Math.log(worldSize / view.tileSize()) / Math.log(2);
        zoom = (float) Math.max(0, Math.min(MAX_ZOOM, fitZoom));
    }

    static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
