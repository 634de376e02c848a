/*
 * Defines the contract for a crash-reporting backend: exception logging, free-text breadcrumbs,
 * and four hooks for API-call and screen lifecycle events. It also supplies formatters that turn
 * those events into one-line strings for subclasses to record.
 */
package com.melvobex.error.crash;

import com.melvobex.api.event.AfterApiCallEvent;
import com.melvobex.api.event.BeforeApiCallEvent;
import com.melvobex.ui.event.StartingScreenEvent;
import com.melvobex.ui.event.StoppedScreenEvent;

import java.util.Locale;

public abstract class CrashReporter {

    abstract public void logException(Throwable throwable);

    abstract public void onBeforeApiCall(BeforeApiCallEvent event);

    abstract public void onAfterApiCall(AfterApiCallEvent event);

    abstract public void onStartingScreen(StartingScreenEvent event);

    abstract public void onStoppedScreen(StoppedScreenEvent event);

    abstract public void logBreadcrumb(String message);

    protected String formatBeforeApiCallEvent(BeforeApiCallEvent event) {
        return String.format(Locale.US, "%s %s ", event.method, event.url);
    }

    /**
     * Locale.US keeps the status code in ASCII digits whatever the device locale. For code 404,
     * method GET and url /events the result is "404 GET /events ", with a trailing space like
     * every formatter here.
     */
    protected String formatAfterApiCallEvent(AfterApiCallEvent event) {
        return String.format(Locale.US, "%d %s %s ", event.code, event.method, event.url);
    }

    protected String formatStartingScreenEvent(StartingScreenEvent event) {
        return String.format(Locale.US, "STARTING %s ", event.screen);
    }

    protected String formatStoppedScreenEvent(StoppedScreenEvent event) {
        return String.format(Locale.US, "STOPPED %s ", event.screen);
    }

}
