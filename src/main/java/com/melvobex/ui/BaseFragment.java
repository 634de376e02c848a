/*
 * Base for the app's fragments: injects the event bus once the host activity exists, binds views
 * with ButterKnife for the life of the fragment's view, and posts screen start and stop events.
 * The fragment listens on the bus only while resumed. A toolbar in the layout becomes the host's
 * action bar, with up navigation off unless a subclass enables it.
 */
package com.melvobex.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.squareup.otto.Bus;
import com.melvobex.R;
import com.melvobex.app.TicketApp;
import com.melvobex.ui.event.StartingScreenEvent;
import com.melvobex.ui.event.StoppedScreenEvent;

import javax.inject.Inject;

public class BaseFragment extends Fragment {

    protected static final String ARG_VENUE_ID = "ARG_VENUE_ID";
    protected static final String ARG_EVENT_ID = "ARG_EVENT_ID";

    @Inject protected Bus bus;

    @BindView(R.id.toolbar) protected Toolbar toolbar;

    private Unbinder unbinder;

    @SuppressWarnings("UnusedParameters")
    @CallSuper
    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // bus stays null until here; onStart comes later in the lifecycle and can post to it.
        TicketApp.get(getActivity()).component().inject(this);

        // The host must be an AppCompatActivity, or this cast throws ClassCastException.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // onViewCreated binds the views before this runs, so toolbar is null only when the layout
        // has no toolbar view.
        if (toolbar != null) {
            activity.setSupportActionBar(toolbar);

            if (isUpEnabled()) {
                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                activity.getSupportActionBar().setHomeButtonEnabled(true);
            }
        }
    }

    @CallSuper
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);
    }

    @CallSuper
    @Override public void onDestroyView() {
        super.onDestroyView();

        // Drops the references bound in onViewCreated so they do not outlive the view.
        unbinder.unbind();
    }

    @CallSuper
    @Override public void onStart() {
        bus.post(new StartingScreenEvent(getClass().getCanonicalName()));
        super.onStart();
    }

    @CallSuper
    @Override public void onResume() {
        super.onResume();

        try {
            bus.register(this);
        } catch (IllegalArgumentException ignored) {
            // Registration failures are ignored
        }
    }

    @CallSuper
    @Override public void onPause() {
        super.onPause();

        bus.unregister(this);
    }

    @CallSuper
    @Override public void onStop() {
        super.onStop();

        bus.post(new StoppedScreenEvent(getClass().getCanonicalName()));
    }

    protected void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Flag 0 adds no hide conditions; the window token ties the request to the view's window.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    protected boolean isUpEnabled() {
        return false;
    }
}
