/*
 * Immutable message that carries the name of a screen that is starting.
 */
package com.melvobex.ui.event;

public class StartingScreenEvent {

	public final String screen;

	public StartingScreenEvent(String screen) {
		super();
		this.screen = screen;
	}
}
