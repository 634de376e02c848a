/*
 * Shows the user's followed venues as markers on a Google map, with an info window per marker and
 * an optional "my location" layer. The map is requested asynchronously from the child
 * SupportMapFragment, while each onResume subscribes to venueManager.getFollowedVenues(). Because
 * either the map or the list can arrive first, the latest list is stored in followedVenues. Both
 * onMapReady and onNext draw it through bindVenues from an on-map-loaded callback. Each marker
 * carries its Venue as a tag, which feeds the info-window adapter and the VenueClickedEvent posted
 * when an info window is clicked. The location layer is turned on only once ACCESS_COARSE_LOCATION
 * is granted, and it is re-checked whenever the fragment becomes visible.
 */
package com.melvobex.venue.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindDimen;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.picasso.Picasso;
import com.melvobex.R;
import com.melvobex.api.model.Venue;
import com.melvobex.app.TicketApp;
import com.melvobex.error.ErrorHandler;
import com.melvobex.ui.BaseFragment;
import com.melvobex.venue.VenueManager;
import com.melvobex.venue.ui.event.VenueClickedEvent;
import com.melvobex.venue.ui.view.VenueView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class VenuesMapFragment extends BaseFragment implements OnMapReadyCallback,
        GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener {

    /**
     * Request code matched in onRequestPermissionsResult to recognize this fragment's location
     * request.
     */
    private static final int REQUEST_PERMISSION_LOCATION = 12;
    /**
     * Starting camera target and zoom, used by onMapReady before any venue bounds are known.
     */
    private static final int INITIAL_ZOOM = 7;
    private static final LatLng INITIAL_LAT_LNG = new LatLng(50.9785276, 4.538164);

    @Inject
    VenueManager venueManager;

    @Inject
    ErrorHandler errorHandler;

    @Inject
    Picasso picasso;

    /**
     * Padding in pixels, filled by the view binding and kept around the marker bounds when the
     * camera is fitted.
     */
    @BindDimen(R.dimen.map_padding)
    int mapPadding;

    private GoogleMap googleMap;
    /** The latest followed venues, kept for a map that becomes ready after they arrive. */
    private List<Venue> followedVenues;
    /**
     * Holds the followed-venues subscription and is cleared in onDestroy.
     */
    protected final CompositeDisposable subscriptions = new CompositeDisposable();

    public static Fragment newInstance() {
        return new VenuesMapFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TicketApp.get(getActivity()).component().inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.map_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The SupportMapFragment must already be in the child fragment manager once the
        // map_fragment layout is inflated. onMapReady is called back when the map is available.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // googleMap stays null until onMapReady, and showMyLocation dereferences it, so visibility
        // changes before that point do nothing here.
        if (isVisibleToUser && googleMap != null) {
            // Re-check the location permission whenever the map becomes visible.
            showMyLocation(true);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Storing the map first lets later onNext calls and visibility changes find it.
        this.googleMap = googleMap;

        googleMap.getUiSettings().setZoomControlsEnabled(true);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(INITIAL_LAT_LNG, INITIAL_ZOOM));
        googleMap.setOnInfoWindowClickListener(this);
        googleMap.setOnMarkerClickListener(this);
        googleMap.setInfoWindowAdapter(new VenueInfoWindowAdapter(getContext()));
        // The lambda reads the followedVenues field when the map finishes loading, so it draws the
        // latest stored list even if a newer one arrived meanwhile.
        if (followedVenues != null) {
            googleMap.setOnMapLoadedCallback(() -> bindVenues(followedVenues));
        }

        // Only a visible fragment may trigger the permission prompt. A hidden one gets it later
        // from setUserVisibleHint.
        if (getUserVisibleHint()) {
            showMyLocation(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Bound to the view lifecycle from onResume, so AutoDispose ends this subscription at
        // ON_PAUSE, and each resume re-subscribes.
        subscriptions.add(venueManager.getFollowedVenues()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner())))
                .subscribeWith(new DisposableObserver<List<Venue>>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        errorHandler.logError(e);
                        errorHandler.showError(e, getView());
                    }

                    @Override
                    public void onNext(@NonNull List<Venue> venues) {

                        // A list that arrives before the map exists is drawn by onMapReady.
                        // Setting the callback replaces any pending one, so only the latest list
                        // is drawn once the map has loaded.
                        followedVenues = venues;
                        if (googleMap != null) {
                            googleMap.setOnMapLoadedCallback(() -> bindVenues(venues));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    private void showMyLocation(boolean requestPermission) {
        // setMyLocationEnabled needs the location permission, so it is called only after the grant
        // is confirmed.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Timber.d("Location permission granted. Enabling 'My Location'");
            googleMap.setMyLocationEnabled(true);
        } else {
            Timber.d("Location permission not granted");
            // The flag is false when called from the permission result, which prevents a refused
            // prompt from immediately asking again.
            if (requestPermission) {
                Timber.d("Requesting location permission");
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_PERMISSION_LOCATION);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION_LOCATION) {
            // The permission is re-checked through checkSelfPermission instead of reading
            // grantResults.
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                showMyLocation(false);
            }
        }
    }

    private void bindVenues(List<Venue> venues) {
        // Earlier markers are removed, so the map always mirrors exactly the list passed in.
        googleMap.clear();
        LatLngBounds.Builder latLngBuilder = LatLngBounds.builder();
        int numMarkers = 0;
        for (int i = 0; i < venues.size(); i++) {
            Venue venue = venues.get(i);
            // Venues without a valid location are skipped. For example, 3 venues with one invalid
            // give 2 markers, and the camera fits those 2.
            if (venue.isLocationValid()) {
                LatLng position = new LatLng(venue.lat, venue.lon);
                latLngBuilder.include(position);
                MarkerOptions markerOptions = new MarkerOptions().title(venue.name).position(position);
                // The Venue tag is what onInfoWindowClick and getInfoContents read back from the
                // marker.
                googleMap.addMarker(markerOptions).setTag(venue);
                numMarkers++;
            }
        }
        // LatLngBounds.Builder.build() throws when no point was included, so the camera is moved
        // only if at least one marker was added.
        if (numMarkers > 0) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBuilder.build(), mapPadding));
        }
    }

    @Override
    public void onDestroy() {
        subscriptions.clear();
        super.onDestroy();
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // The tag was set in bindVenues, and only the venue id is sent on the bus.
        Venue venue = (Venue) marker.getTag();
        bus.post(new VenueClickedEvent(venue.id));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false keeps the map's default behaviour of centring on the marker and opening
        // its info window.
        return false;
    }

    private class VenueInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

        private final LayoutInflater layoutInflater;

        public VenueInfoWindowAdapter(Context context) {
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public View getInfoWindow(Marker marker) {
            // Returning null keeps the default info-window frame and asks getInfoContents for the
            // inner view.
            return null;
        }

        @Override
        public View getInfoContents(Marker marker) {
            // A new view is inflated for each marker whose info window opens. It is filled from
            // that marker's Venue tag.
            ViewGroup view = (ViewGroup) layoutInflater.inflate(R.layout.venue_info_window, null);
            VenueView venueView = view.findViewById(R.id.venue_view);
            venueView.setVenue((Venue) marker.getTag(), false);
            return view;
        }
    }
}
