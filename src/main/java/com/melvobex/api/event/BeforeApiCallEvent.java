/*
 * Announces an API call's method and URL before it is sent.
 */
package com.melvobex.api.event;

public class BeforeApiCallEvent {
    public final String method;
    public final String url;

    public BeforeApiCallEvent(String method, String url) {
        this.method = method;
        this.url = url;
    }
}
