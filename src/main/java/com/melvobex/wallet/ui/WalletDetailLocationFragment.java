/*
 * Shows an event's venue for one wallet entry: a bold name with the address beneath, optional
 * markdown info, and a map with a marker. Tapping the address opens a map app. The event id comes
 * from the arguments, dependencies arrive in onActivityCreated, and each onStart subscribes to the
 * wallet manager, binding every emission on the main thread. The latest entry is kept in a field,
 * and the click handler builds its geo intent from it.
 */
package com.melvobex.wallet.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.picasso.Picasso;
import com.melvobex.R;
import com.melvobex.api.model.Event;
import com.melvobex.api.model.EventId;
import com.melvobex.api.model.WalletEntry;
import com.melvobex.app.TicketApp;
import com.melvobex.error.ErrorHandler;
import com.melvobex.ui.BaseFragment;
import com.melvobex.util.Formatter;
import com.melvobex.util.markdown.MarkdownView;
import com.melvobex.wallet.WalletManager;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.ResourceObserver;

import java.util.Locale;

import javax.inject.Inject;

public class WalletDetailLocationFragment extends BaseFragment {
	private static final String ARG_EVENT_ID = "ARG_EVENT_ID";

	@BindView(R.id.root)
	View rootView;
	@BindView(R.id.address)
	TextView addressView;
	@BindView(R.id.info)
	MarkdownView infoView;

	@Inject
	WalletManager walletManager;
	@Inject
	ErrorHandler errorHandler;
	@Inject
	Picasso picasso;
	private EventId eventId;
	/**
	 * Null until the first emission, so taps before then do nothing.
	 */
	private WalletEntry walletEntry;

	public static Fragment newInstance(@NonNull EventId eventId) {
		WalletDetailLocationFragment fragment = new WalletDetailLocationFragment();

		Bundle args = new Bundle();
		args.putParcelable(ARG_EVENT_ID, eventId);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		eventId = getArguments().getParcelable(ARG_EVENT_ID);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.wallet_detail_location, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		TicketApp.get(getActivity()).component().inject(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		loadWalletEntry();
	}

	private void loadWalletEntry() {
		walletManager.getWalletEntry(eventId)
				.observeOn(AndroidSchedulers.mainThread())
				.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner())))
				.subscribe(new ResourceObserver<WalletEntry>() {
					@Override
					public void onNext(WalletEntry value) {
						bindWalletEvent(value);
					}

					@Override
					public void onError(Throwable e) {
						errorHandler.logError(e);
						errorHandler.showError(e, rootView);
					}

					@Override
					public void onComplete() {

					}
				});
	}

	private void bindWalletEvent(WalletEntry walletEntry) {
		this.walletEntry = walletEntry;
		Event event = walletEntry.getEvent();

		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
		if (!TextUtils.isEmpty(event.location.name)) {
			spannableStringBuilder.append(event.location.name);
		}
		// The span covers only the name appended so far. Name "Hall" and address "Main St" give
		// "Hall\nMain St" with bold on 0 to 4. An empty name gives a zero-length span. With
		// EXCLUSIVE_EXCLUSIVE the address appended later stays outside the bold span.
		spannableStringBuilder.setSpan(Formatter.SPAN_BOLD, 0, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		if (!TextUtils.isEmpty(event.location.address)) {
			spannableStringBuilder.append('\n').append(event.location.address);
		}

		addressView.setText(spannableStringBuilder);

		// GONE also removes the view from layout, so an empty info leaves no gap.
		if (TextUtils.isEmpty(event.location.info)) {
			infoView.setVisibility(View.GONE);
		} else {
			infoView.setText(event.location.info);
			infoView.setVisibility(View.VISIBLE);
		}

		// Fragment transactions cannot be committed once the state has been saved
		if (isStateSaved()) return;

		// A new map fragment is created for each emission that reaches this point.
		SupportMapFragment fragment = SupportMapFragment.newInstance();
		// The commit is asynchronous; getMapAsync delivers the map later through the callback. It
		// replaces the map of an earlier start or emission.
		getFragmentManager().beginTransaction().replace(R.id.map_wrapper, fragment).commit();

		// The callback reads the event captured at bind time, not the walletEntry field.
		fragment.getMapAsync(googleMap -> {
			LatLng latLng = new LatLng(
					event.location.lat,
					event.location.lon);

			if(!TextUtils.isEmpty(event.location.name)) {
				googleMap.addMarker(new MarkerOptions().title(event.location.name).position(latLng));
			}

			// Scrolling is off, so the camera stays centred on the venue at zoom 10.
			googleMap.getUiSettings().setScrollGesturesEnabled(false);
			googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10));
		});
	}

	@OnClick(R.id.click_wrapper)
	public void onAddressClicked() {
		if (walletEntry == null) {
			return;
		}

		try {
			// Locale.US keeps a dot as the decimal point. Lat 52.5, lon 13.4 and query "Main St"
			// give geo:52.500000,13.400000?q=Main%20St, because %f prints six decimals and
			// Uri.encode escapes the space.
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(String.format(Locale.US, "geo:%f,%f?q=%s",
							walletEntry.getEvent().location.lat,
							walletEntry.getEvent().location.lon,
							Uri.encode(walletEntry.getEvent().location.query))));
			startActivity(intent);
		} catch (Exception e) {
			errorHandler.showError(e, rootView);
			errorHandler.logError(e);
		}
	}
}
