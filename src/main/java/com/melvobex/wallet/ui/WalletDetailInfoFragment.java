/*
 * Shows the event's info entries for one wallet entry as a list of markdown views. The event id
 * travels in the fragment arguments from newInstance to onCreate, and dependencies are injected in
 * onActivityCreated. Each onStart subscribes to the wallet manager's stream for that id. Every
 * emission then rebuilds the list on the main thread, and the subscription is disposed through the
 * view lifecycle owner.
 */
package com.melvobex.wallet.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.melvobex.R;
import com.melvobex.api.model.EventId;
import com.melvobex.api.model.EventInfo;
import com.melvobex.api.model.WalletEntry;
import com.melvobex.app.TicketApp;
import com.melvobex.error.ErrorHandler;
import com.melvobex.ui.BaseFragment;
import com.melvobex.util.markdown.MarkdownView;
import com.melvobex.wallet.WalletManager;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.ResourceObserver;

import javax.inject.Inject;

public class WalletDetailInfoFragment extends BaseFragment {
	private static final String ARG_EVENT_ID = "ARG_EVENT_ID";

	@BindView(R.id.root)
	View rootView;
	@BindView(R.id.event_info_wrapper)
	ViewGroup eventInfoWrapper;

	@Inject
	WalletManager walletManager;
	@Inject
	ErrorHandler errorHandler;
	private EventId eventId;

	/**
	 * The id is stored as a Parcelable argument, so it is still present when the system recreates
	 * the fragment.
	 */
	public static Fragment newInstance(@NonNull EventId eventId) {
		WalletDetailInfoFragment fragment = new WalletDetailInfoFragment();

		Bundle args = new Bundle();
		args.putParcelable(ARG_EVENT_ID, eventId);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires arguments set through newInstance; on a fragment created any other way
		// getArguments() returns null and this line throws.
		eventId = getArguments().getParcelable(ARG_EVENT_ID);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.wallet_detail_info, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// walletManager and errorHandler stay null until this call; onStart, which runs after it,
		// is their first user.
		TicketApp.get(getActivity()).component().inject(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		// A new subscription starts each time the fragment starts again; AutoDispose ends it at
		// the matching view lifecycle event, so subscriptions do not pile up.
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
						// An error ends the subscription; nothing reloads until the next onStart.
						errorHandler.logError(e);
						errorHandler.showError(e, rootView);
					}

					@Override
					public void onComplete() {

					}
				});
	}

	private void bindWalletEvent(WalletEntry walletEntry) {
		// Clearing first keeps repeated emissions from adding duplicates. Entries with a null or
		// empty body are skipped, so three infos with one empty body give two views.
		eventInfoWrapper.removeAllViews();
		for (int i = 0; i < walletEntry.getEvent().info.size(); i++) {
			EventInfo eventInfo = walletEntry.getEvent().info.get(i);
			if (!TextUtils.isEmpty(eventInfo.body)) {
				MarkdownView infoView = (MarkdownView) getLayoutInflater().inflate(R.layout.event_info_item, eventInfoWrapper, false);
				infoView.setText(eventInfo.body);
				eventInfoWrapper.addView(infoView);
			}
		}
	}
}
