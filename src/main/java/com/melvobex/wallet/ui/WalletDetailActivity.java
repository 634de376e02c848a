/*
 * Shows one wallet entry's event: a hero header over a pager of tickets and location tabs, plus an
 * info tab when the event has info. The event id comes from a deep-link URI's last two path
 * segments or from an intent extra. Each start subscribes to the wallet entry stream; each
 * emission updates the header and schedules tab setup half a second later through a handler, which
 * stop clears. Tabs are built once per activity instance, so later emissions only refresh the
 * header.
 */
package com.melvobex.wallet.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.melvobex.R;
import com.melvobex.api.model.EventId;
import com.melvobex.api.model.WalletEntry;
import com.melvobex.app.TicketApp;
import com.melvobex.error.ErrorHandler;
import com.melvobex.event.ui.view.HeroHeaderView;
import com.melvobex.tracking.Tracker;
import com.melvobex.user.AuthenticatedActivity;
import com.melvobex.user.UserManager;
import com.melvobex.util.Formatter;
import com.melvobex.venue.ui.VenueDetailActivity;
import com.melvobex.venue.ui.event.VenueClickedEvent;
import com.melvobex.wallet.WalletManager;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.ResourceObserver;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class WalletDetailActivity extends AuthenticatedActivity {
	/**
	 * Index of the tab to open first; read once, when the tabs are built.
	 */
	private static final String EXTRA_TAB = "EXTRA_TAB";
	@Inject
	WalletManager walletManager;
	@Inject
	Picasso picasso;
	@Inject
	UserManager userManager;
	@Inject
	ErrorHandler errorHandler;
	@Inject
	Formatter formatter;
	@Inject
	Gson gson;
	@Inject
	Tracker tracker;
	@BindView(R.id.root)
	View rootView;
	@BindView(R.id.hero_header)
	HeroHeaderView heroHeaderView;
	@BindView(R.id.tab_layout)
	TabLayout tabLayout;
	@BindView(R.id.view_pager)
	ViewPager viewPager;
	@BindView(R.id.progress)
	View progressView;
	private EventId eventId;
	/**
	 * Created along with the activity, so posted work runs on that thread's looper.
	 */
	private final Handler handler = new Handler();

	/**
	 * initialTab follows the adapter's order: 0 tickets, 1 location, 2 info.
	 */
	public static Intent getIntent(Context context, EventId eventId, int initialTab) {
		Intent intent = new Intent(context, WalletDetailActivity.class);
		intent.putExtra(EXTRA_EVENT_ID, eventId);
		intent.putExtra(EXTRA_TAB, initialTab);
		return intent;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TicketApp.get(this).component().inject(this);
		setContentView(R.layout.wallet_detail_activity);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setTitle("");

		// Stays null when the URI can't be parsed and no extra was given.
		eventId = getEventId();
	}

	private EventId getEventId() {
		Uri data = getIntent().getData();
		EventId eventId = null;
		if (data != null) {
			Timber.d("Handling URI %s", data);
			try {
				List<String> path = data.getPathSegments();
				// The second-last and last segments are parsed as the two ints, e.g. a path ending
				// in 12/345 gives EventId(12, 345); fewer than two segments or a non-number leaves
				// eventId null.
				eventId = new EventId(Integer.parseInt(path.get(path.size() - 2)), Integer.parseInt(path.get(path.size() - 1)));
			} catch (Exception e) {
				// Parsing errors are okay.
			}
		} else {
			eventId = getIntent().getParcelableExtra(EXTRA_EVENT_ID);
		}
		return eventId;
	}

	private void setupTabs(WalletEntry walletEntry) {
		// Tabs are built only once, so later wallet updates can't change the tab count.
		if (viewPager.getAdapter() != null) {
			return;
		}

		final WalletDetailsFragmentsAdapter pagerAdapter = new WalletDetailsFragmentsAdapter(this, getSupportFragmentManager(), walletEntry);
		viewPager.setAdapter(pagerAdapter);
		// Keeping every page alive means switching tabs never recreates the two or three
		// fragments.
		viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
		tabLayout.setupWithViewPager(viewPager);

		int initialTab = getIntent().getIntExtra(EXTRA_TAB, 0);
		// The requested tab defaults to 0 when the extra is absent.
		viewPager.setCurrentItem(Math.min(pagerAdapter.getCount(), initialTab));
	}

	@Override
	public void onResume() {
		super.onResume();
		tracker.trackEvent("myticketsdetail", eventId);
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Loading on each start reloads the entry when the user comes back from another screen;
		// AutoDispose ends this subscription at stop.
		loadWalletEntry();
	}

	@Override
	protected void onStop() {
		// A tab setup still pending is dropped; the next start loads and sets up again.
		handler.removeCallbacksAndMessages(null);
		super.onStop();
	}

	private void loadWalletEntry() {
		progressView.setVisibility(View.VISIBLE);
		// Emits once per wallet update, so the header stays current while the activity is started.
		walletManager.getWalletEntry(eventId)
				.observeOn(AndroidSchedulers.mainThread())
				.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
				.subscribe(new ResourceObserver<WalletEntry>() {
					@Override
					public void onError(Throwable throwable) {
						progressView.setVisibility(View.GONE);

						errorHandler.logError(throwable);
						errorHandler.showError(throwable, rootView);
					}

					@Override
					public void onComplete() {
						// Never called
					}

					@Override
					public void onNext(WalletEntry walletEntry) {
						progressView.setVisibility(View.GONE);
						bindWalletEvent(walletEntry);
					}
				});
	}

	private void bindWalletEvent(WalletEntry walletEntry) {
		heroHeaderView.setData(walletEntry.getEvent().images, walletEntry.getEvent().name, formatter.formatHeroSubtitle(walletEntry.getEvent()));

		// The setup waits 500 ms; stop removes it if it hasn't run yet.
		handler.postDelayed(() -> setupTabs(walletEntry), 500);
	}

	@Subscribe
	public void onVenueClicked(VenueClickedEvent event) {
		// Venue clicks arrive as bus events and open that venue's detail screen.
		VenueDetailActivity.start(this, event.venueId);
	}

	private class WalletDetailsFragmentsAdapter extends FragmentPagerAdapter {
		private final Context context;
		private final WalletEntry walletEntry;

		WalletDetailsFragmentsAdapter(Context context, FragmentManager fm, WalletEntry walletEntry) {
			super(fm);
			this.context = context;
			this.walletEntry = walletEntry;
		}

		@Override
		public Fragment getItem(int position) {
			switch (position) {
				case 0:
					// Each fragment receives only the event id; the positions match the titles in
					// getPageTitle.
					return WalletDetailTicketsFragment.newInstance(eventId);
				case 1:
					return WalletDetailLocationFragment.newInstance(eventId);
				case 2:
					return WalletDetailInfoFragment.newInstance(eventId);
			}
			return null;
		}

		@Override
		public int getCount() {
			// An event with empty info gets 2 tabs, tickets and location; otherwise 3.
			return walletEntry.getEvent().info.isEmpty() ? 2 : 3;
		}

		@Nullable
		@Override
		public CharSequence getPageTitle(int position) {
			switch (position) {
				case 0:
					return context.getString(R.string.wallet_detail_tab_tickets);
				case 1:
					return context.getString(R.string.wallet_detail_tab_location);
				case 2:
					return context.getString(R.string.wallet_detail_tab_info);
			}
			return "";
		}
	}
}
