/*
 * Event type with no fields, so its class alone carries the meaning.
 */
package com.melvobex.app.event;

public class AppObsoleteEvent {

    public AppObsoleteEvent() {
    }
}
