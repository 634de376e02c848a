/*
 * Bus message carrying one URL, posted when a preview's attribution is clicked.
 */
package com.melvobex.event.ui.event;

public class OpenUrlEvent {
    public final String url;

    public OpenUrlEvent(String url) {
        this.url = url;
    }
}
