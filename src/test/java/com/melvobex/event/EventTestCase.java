/*
 * Shared helpers for the event tests built on AppTestCase: reaching MainActivity's events tab
 * after signing in, finding list rows by text after forcing a layout pass, opening
 * EventDetailActivity from a link or intent until its event name shows, and reading text views.
 * Data arrives from BackendStub in the background, so most helpers poll with waitFor.
 */
package com.melvobex.event;


import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.melvobex.R;
import com.melvobex.app.AppTestCase;
import com.melvobex.event.ui.EventDetailActivity;
import com.melvobex.event.ui.EventsFragment;
import com.melvobex.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Shared steps of the event tests: the events tab from the app's start, and started activities. */
public abstract class EventTestCase extends AppTestCase {

    protected static MainActivity openEventsTab(String email) {
        signIn(email);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The container gets its first fragment asynchronously, and the tab switch waits for it
        // before clicking the events position.
        waitFor("the first tab", () -> activity.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        AHBottomNavigation navigation = activity.findViewById(R.id.navigation);
        navigation.getViewAtPosition(MainActivity.POS_EVENTS).performClick();
        waitFor("the events tab", () -> eventsFragment(activity) != null);
        return activity;
    }

    protected static Fragment eventsFragment(MainActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Returns null until the events fragment is current and has a view, so waitFor can poll
        // it. list() must be called only once this is non-null.
        return fragment instanceof EventsFragment && fragment.getView() != null ? fragment : null;
    }

    protected static RecyclerView list(MainActivity activity) {
        return eventsFragment(activity).getView().findViewById(R.id.recycler_view);
    }

    /** The row of the events tab that shows this event name, laid out. */
    protected static View row(MainActivity activity, String name) {
        return row(list(activity), R.id.event_name, name);
    }

    /** The row of a list that shows this text in the view with this id, laid out. */
    protected static View row(RecyclerView list, int id, String text) {
        // RecyclerView creates row views only during layout, so it is measured and laid out at
        // exactly 1080 by 4000. Rows that fall beyond 4000 pixels are never found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // String.valueOf turns a missing view into "null". contentEquals compares against any
            // CharSequence, so styled text matches by its characters.
            if (text.contentEquals(String.valueOf(text(child, id)))) {
                return child;
            }
        }
        return null;
    }


    /** The event screen from a link, as Android starts it, once its event is shown. */
    protected static EventDetailActivity openLink(String venueAndEvent, String name) {
        // venueAndEvent is a "venue/event" pair such as "1/1101", appended to the link path that
        // the manifest routes to EventDetailActivity.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://tickets.example/app/events/" + venueAndEvent));
        return openEvent(link, name);
    }

    protected static EventDetailActivity openEvent(Intent intent, String name) {
        // setup() runs the activity through create, start and resume. The event itself comes
        // later, so the wait below is for its name.
        ActivityController<EventDetailActivity> controller = Robolectric.buildActivity(EventDetailActivity.class, intent).setup();
        EventDetailActivity activity = controller.get();
        waitFor(name, () -> name.contentEquals(text(activity, R.id.event_name)));
        return activity;
    }

    protected static CharSequence text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static CharSequence text(View parent, int id) {
        TextView view = parent.findViewById(id);
        // Null when no view has this id, so callers comparing text get a null back and no
        // exception.
        return view == null ? null : view.getText();
    }

}
