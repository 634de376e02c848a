/*
 * Hosts the app's bottom-navigation tabs in a single fragment container and routes incoming URIs
 * and bus events to other screens. onCreate injects the managers, builds the tabs, starts the
 * keyboard listener and passes the launch intent to handleIntent; onNewIntent sends later intents
 * down the same path. onStart looks for open web orders unless the launch intent is an order
 * overview. onResume fills an empty container with the wallet tab once a user arrives. The bus
 * subscribers open detail screens for clicked venues, wallet entries and events.
 */
package com.melvobex.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindColor;
import butterknife.BindView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationAdapter;
import com.squareup.otto.Subscribe;
import com.melvobex.R;
import com.melvobex.api.model.User;
import com.melvobex.api.model.WebOrder;
import com.melvobex.app.TicketApp;
import com.melvobex.error.ErrorHandler;
import com.melvobex.event.EventManager;
import com.melvobex.event.ui.EventDetailActivity;
import com.melvobex.event.ui.EventsFragment;
import com.melvobex.event.ui.event.EventClickedEvent;
import com.melvobex.order.OrderManager;
import com.melvobex.order.ui.OrderCompletedActivity;
import com.melvobex.order.ui.WebOrderActivity;
import com.melvobex.profile.ProfileFragment;
import com.melvobex.user.AuthenticatedActivity;
import com.melvobex.user.UserManager;
import com.melvobex.venue.ui.VenueDetailActivity;
import com.melvobex.venue.ui.VenuesFragment;
import com.melvobex.venue.ui.event.VenueClickedEvent;
import com.melvobex.wallet.WalletManager;
import com.melvobex.wallet.ui.WalletDetailActivity;
import com.melvobex.wallet.ui.WalletFragment;
import com.melvobex.wallet.ui.event.WalletEntryClickedEvent;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.ResourceObserver;

import java.util.List;

import timber.log.Timber;

public class MainActivity extends AuthenticatedActivity implements AHBottomNavigation.OnTabSelectedListener {

    @BindView(R.id.navigation)
    AHBottomNavigation bottomNavigation;
    @BindColor(R.color.ticket_accent)
    int accentColor;
    @BindView(R.id.root)
    View rootView;

    /**
     * These positions are the indexes of the items in R.menu.navigation, which the adapter turns
     * into tabs; onTabSelected maps a position back to its fragment through these constants.
     */
    public static final int POS_WALLET = 0;
    public static final int POS_EVENTS = 1;
    public static final int POS_VENUES = 2;
    public static final int POS_PROFILE = 3;

    /**
     * NEW_TASK with CLEAR_TASK empties the task, so this activity becomes its only entry, and it
     * lets a non-activity context start it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Same as start(Context), but the attached URI is read by handleIntent; for example, a path of
     * "/app/mytickets" selects the wallet tab.
     */
    public static void start(Context context, Uri uri) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * These fields are null until the inject call in onCreate runs MainActivity_MembersInjector.
     */
    UserManager userManager;
    OrderManager orderManager;
    WalletManager walletManager;
    EventManager eventManager;
    ErrorHandler errorHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before onStart and onResume, which read userManager, orderManager
        // and errorHandler.
        TicketApp.get(this)
                .component()
                .inject(this);
        setContentView(R.layout.activity_main);

        // The tab listener is this activity, so a tap reaches onTabSelected.
        AHBottomNavigationAdapter navigationAdapter = new AHBottomNavigationAdapter(this, R.menu.navigation);
        navigationAdapter.setupWithBottomNavigation(bottomNavigation);
        bottomNavigation.setAccentColor(accentColor);
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        bottomNavigation.setOnTabSelectedListener(this);

        linkNavigationAndKeyboard();

        // Only the launch intent is handled here; intents sent to a running instance arrive
        // through onNewIntent.
        handleIntent(getIntent());
    }

    /**
     * getIntent() still returns the launching intent after this, because setIntent is not called,
     * so the check in onStart never sees this newer intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        Uri uri = intent.getData();
        Timber.d("Handling uri %s", uri);

        // The order check runs first. "/app/orders/42" opens OrderCompletedActivity with that URI
        // and selects wallet, "/app/mytickets" only selects wallet, and a null URI or any other
        // path does nothing.
        if (isOrderOverviewIntent(intent)) {
            // Show the completed order and select the wallet tab
            OrderCompletedActivity.start(this, uri);
            bottomNavigation.setCurrentItem(POS_WALLET);
        } else if (isMyTicketsIntent(intent)) {
            bottomNavigation.setCurrentItem(POS_WALLET);
        }
    }

    /**
     * A prefix match: "/app/orders/7" matches, but "/app/orders" without the trailing slash does
     * not.
     */
    private boolean isOrderOverviewIntent(Intent intent) {
        Uri uri = intent.getData();
        return uri != null && uri.getPath() != null && uri.getPath().startsWith("/app/orders/");
    }

    /**
     * An exact match, so "/app/mytickets/" with a trailing slash fails.
     */
    private boolean isMyTicketsIntent(Intent intent) {
        Uri uri = intent.getData();
        return uri != null && uri.getPath() != null && uri.getPath().equals("/app/mytickets");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Logged-out users and order-overview launches skip the query, so WebOrderActivity is not
        // opened over OrderCompletedActivity. AutoDispose ties the subscription to onStop.
        if (userManager.isLoggedIn() && !isOrderOverviewIntent(getIntent())) {
            // Check for any open web orders to show
            orderManager.getWebOrders()
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(new ResourceObserver<List<WebOrder>>() {
                        @Override
                        public void onNext(List<WebOrder> webOrders) {
                            // An empty list shows nothing; each non-empty emission starts
                            // WebOrderActivity again.
                            if (!webOrders.isEmpty()) {
                                startActivity(WebOrderActivity.getIntent(MainActivity.this));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures are logged only; no screen changes.
                            errorHandler.logError(e);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // AutoDispose scopes this subscription to onPause, so each resume subscribes anew.
        userManager.getUser()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ResourceObserver<User>() {
                    @Override
                    public void onNext(User user) {
                        // A tab that is already shown is kept, for example on return from a detail
                        // screen. isFinishing stops a commit into an activity that is closing,
                        // such as after onLoggedOut.
                        if (!isFragmentInContainer() && !isFinishing()) {
                            // Show my tickets page
                            bottomNavigation.setCurrentItem(POS_WALLET);
                            // Passing wasSelected as false makes onTabSelected add the wallet
                            // fragment rather than bail out early.
                            onTabSelected(POS_WALLET, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Clears the fragment and finishes, then start() relaunches with CLEAR_TASK so a fresh
     * instance begins with an empty container.
     */
    @Subscribe
    public void onLoggedOut(UserManager.LoggedOutEvent event) {
        // User has logged out, restart the main screen
        if (isFragmentInContainer()) {
            // remove needs a non-null fragment, hence the isFragmentInContainer check; the commit
            // is asynchronous.
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(getSupportFragmentManager().findFragmentById(R.id.container))
                    .commit();
        }
        finish();
        MainActivity.start(this);
    }

    // Hide the bottom navigation while the soft keyboard is shown
    private void linkNavigationAndKeyboard() {
        final DisplayMetrics dm = getResources().getDisplayMetrics();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // diff is the window root height minus this layout's height, which grows when the soft
            // keyboard shrinks the layout. At density 3.0 the 200dp limit is 600px, so with a root
            // of 2400px and a layout of 1500px, diff is 900 and the bar hides. The check runs on
            // every layout pass.
            int diff = rootView.getRootView().getHeight() - rootView.getHeight();
            if (diff > TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, dm)) {
                bottomNavigation.setVisibility(View.GONE);
            } else {
                bottomNavigation.setVisibility(View.VISIBLE);
            }
        });
    }

    private boolean isFragmentInContainer() {
        return getSupportFragmentManager().findFragmentById(R.id.container) != null;
    }

    @Override
    public boolean onTabSelected(int position, boolean wasSelected) {
        // Tapping the current tab returns false and keeps the existing fragment instead of
        // rebuilding it.
        if (wasSelected) {
            return false;
        }

        Fragment fragment = null;
        // A position outside 0 to 3 leaves fragment null and returns false.
        switch (position) {
            case POS_WALLET:
                fragment = WalletFragment.newInstance();
                break;
            case POS_EVENTS:
                fragment = EventsFragment.newInstance();
                break;
            case POS_VENUES:
                fragment = VenuesFragment.newInstance();
                break;
            case POS_PROFILE:
                fragment = new ProfileFragment();
                break;
        }

        if (fragment != null) {
            // commitAllowingStateLoss lets the replace run even after state is saved, as can
            // happen from onResume's async onNext. Such a transaction may be lost on restore.
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out)
                    .replace(R.id.container, fragment)
                    .commitAllowingStateLoss();
            return true;
        }

        return false;
    }

    @Subscribe
    public void onVenueClicked(VenueClickedEvent event) {
        VenueDetailActivity.start(this, event.venueId);
    }

    @Subscribe
    public void onWalletEntryClicked(WalletEntryClickedEvent event) {
        // The intent carries the id of the entry's event and the requested tab; getEvent() must be
        // non-null here.
        final Intent intent = WalletDetailActivity.getIntent(this, event.walletEntry.getEvent().getId(), event.tab);
        // Pairs the clicked view with the transition_hero_header name so the detail screen can
        // animate it as a shared element.
        final Bundle animation = ActivityOptionsCompat.makeSceneTransitionAnimation(this, event.view, getString(R.string.transition_hero_header))
                .toBundle();
        startActivity(intent, animation);
    }

    @Subscribe
    public void onEventClicked(EventClickedEvent event) {
        // Passes the event's id and name, and takes the transition bundle from the click event
        // itself.
        startActivity(EventDetailActivity.getIntent(this, event.event.getId(), event.event.name), event.getTransitionAnimation(this));
    }
}
