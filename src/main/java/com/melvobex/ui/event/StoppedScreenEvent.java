/*
 * Immutable message that carries the name of a screen that has stopped.
 */
package com.melvobex.ui.event;

public class StoppedScreenEvent {

	public final String screen;

	public StoppedScreenEvent(String screen) {
		super();
		this.screen = screen;
	}
}
