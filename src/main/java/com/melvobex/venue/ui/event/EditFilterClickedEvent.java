package com.melvobex.venue.ui.event;

/**
 * Bus message: the filter header of the venue list was tapped.
 */
public class EditFilterClickedEvent {
}
