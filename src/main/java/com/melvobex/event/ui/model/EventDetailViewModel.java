/*
 * Keeps an event and its validated order across configuration changes; it has no logic.
 */
package com.melvobex.event.ui.model;

import androidx.lifecycle.ViewModel;

import com.melvobex.api.model.Event;
import com.melvobex.api.model.ValidatedOrder;

public class EventDetailViewModel extends ViewModel {
    public Event event;
    public ValidatedOrder validatedOrder;
}
