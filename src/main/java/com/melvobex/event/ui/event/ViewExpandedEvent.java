package com.melvobex.event.ui.event;

import android.view.View;

/**
 * Event that is sent when a view is expanded.
 */
public class ViewExpandedEvent {
    /**
     * The expanded view instance itself, as passed by the sender.
     */
    public final View view;

    public ViewExpandedEvent(View view) {
        this.view = view;
    }
}
