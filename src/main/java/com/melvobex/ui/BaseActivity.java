/*
 * Base for the app's activities: injects the event bus on create, posts screen start and stop
 * events, and keeps the activity on the bus only between onResume and onPause. Setting the content
 * view binds ButterKnife views, and a layout with a toolbar gets it as the action bar with up
 * navigation, unless a subclass turns that off. The home item pops the fragment back stack first
 * and falls back to a back press.
 */
package com.melvobex.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.google.android.gms.common.GoogleApiAvailability;
import com.squareup.otto.Bus;
import com.melvobex.R;
import com.melvobex.app.TicketApp;
import com.melvobex.ui.event.StartingScreenEvent;
import com.melvobex.ui.event.StoppedScreenEvent;

import javax.inject.Inject;

public abstract class BaseActivity extends AppCompatActivity {
    protected static final String EXTRA_ID = "EXTRA_ID";
    protected static final String EXTRA_VENUE_ID = "EXTRA_VENUE_ID";
    protected static final String EXTRA_EVENT_ID = "EXTRA_EVENT_ID";
    protected static final String EXTRA_TITLE = "EXTRA_TITLE";

    @Inject protected Bus bus;

    @Override
    @CallSuper
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before onStart, which posts to bus.
        TicketApp.get(this).component().inject(this);

        // Prompts the user to install or update Google Play services when they are missing or out
        // of date.
        GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(this);
    }

    @CallSuper
    @Override protected void onStart() {
        bus.post(new StartingScreenEvent(getClass().getCanonicalName()));
        super.onStart();
    }

    @CallSuper
    @Override protected void onResume() {
        super.onResume();

        bus.register(this);
    }

    @CallSuper
    @Override protected void onPause() {
        super.onPause();

        bus.unregister(this);
    }

    @CallSuper
    @Override protected void onStop() {
        super.onStop();

        bus.post(new StoppedScreenEvent(getClass().getCanonicalName()));
    }

    @CallSuper
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);

        // Binding right after the layout is set lets subclasses use their views as soon as
        // setContentView returns.
        ButterKnife.bind(this);
    }

    @CallSuper
    @Override
    public void onContentChanged() {
        super.onContentChanged();

        // Runs on each content change; layouts without a toolbar id are left unchanged.
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);

            if (isUpEnabled()) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
            }
        }
    }

    @CallSuper
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Taps during finishing are consumed with no action.
        if (isFinishing()) {
            return true;
        }

        // MainActivity is excluded, so its home item falls through to the superclass handler.
        if (!(this instanceof MainActivity) && item.getItemId() == android.R.id.home) {
            boolean backStackEffect = getSupportFragmentManager().popBackStackImmediate();
            // When not part of the back stack, we presume the activity has to handle it
            if (!backStackEffect) {
                goUp();
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void goUp() {
        onBackPressed();
    }

    protected boolean isUpEnabled() {
        return true;
    }
}
