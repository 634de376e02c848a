/*
 * Describes a finished API call. The request and response bodies are filled only for unsuccessful
 * responses and are null otherwise.
 */
package com.melvobex.api.event;

public class AfterApiCallEvent {

    public final String method;
    public final String url;
    public final int code;
    public final String requestBody;
    public final String responseBody;

    public AfterApiCallEvent(String method, String url, int code, String requestBody, String responseBody) {
        this.method = method;
        this.url = url;
        this.code = code;
        this.requestBody = requestBody;
        this.responseBody = responseBody;
    }
}
