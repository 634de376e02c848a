/*
 * Carries a clicked event with the row's image and availability views and turns them into
 * shared-element transition options. Each view is paired with a transition name taken from string
 * resources, so the target screen must use the same names.
 */
package com.melvobex.event.ui.event;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.melvobex.R;
import com.melvobex.api.model.Event;

public class EventClickedEvent {

    public final Event event;
    public final View imageView;
    public final View availabilityView;

    public EventClickedEvent(Event event, View imageView, View availabilityView) {
        this.event = event;
        this.imageView = imageView;
        this.availabilityView = availabilityView;
    }

    /**
     * Returns null if either view is missing, otherwise an options bundle.
     */
    public Bundle getTransitionAnimation(Activity activity) {
        if (imageView == null || availabilityView == null) {
            return null;
        }

        // Availability is shared only for last-ticket events, which is the case where the detail
        // view shows its availability label.
        if (event.isLastTickets()) {
            return ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                    Pair.create(imageView, activity.getString(R.string.transition_event_detail_image)),
                    Pair.create(availabilityView, activity.getString(R.string.transition_event_detail_availability)))
                    .toBundle();
        } else {
            return ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                    Pair.create(imageView, activity.getString(R.string.transition_event_detail_image)))
                    .toBundle();
        }
    }
}
