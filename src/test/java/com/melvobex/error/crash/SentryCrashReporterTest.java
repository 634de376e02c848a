/*
 * Tests that errors logged by the wallet detail screen reach Sentry as events recorded by
 * BackendStub, carrying breadcrumbs, the user and the HTTP request and response, and that an error
 * of the unactionable kind sends nothing. JUnit 4 runs the superclass @BeforeClass first, so the
 * backend exists when the Sentry properties are set. Clearing them afterwards keeps later test
 * classes in the JVM from reporting.
 */
package com.melvobex.error.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonParser;
import com.melvobex.R;
import com.melvobex.api.model.EventId;
import com.melvobex.app.AppTestCase;
import com.melvobex.wallet.ui.WalletDetailActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/**
 * Sentry's own settings (system properties) point it at the backend stand-in's store endpoint and
 * make it send on the calling thread.
 */
public class SentryCrashReporterTest extends AppTestCase {

    @BeforeClass
    public static void pointSentryAtBackend() {
        System.setProperty("sentry.dsn", backend.baseUrl().replace("http://", "http://public:secret@") + "1");
        // With synchronous sending, each event has been posted by the time the logging call
        // returns. The test still polls, since the load itself runs in the background.
        System.setProperty("sentry.async", "false");
    }

    @AfterClass
    public static void releaseSentry() {
        System.clearProperty("sentry.dsn");
        System.clearProperty("sentry.async");
    }

    /** Opens the ticket screen of an event, whose load error the screen logs. */
    private static void openTicketsAndWaitForTheError(EventId eventId) {
        WalletDetailActivity activity = Robolectric.buildActivity(WalletDetailActivity.class,
                WalletDetailActivity.getIntent(app(), eventId, 0)).setup().get();
        // The progress view going GONE marks the end of the load, whether it failed or not.
        waitFor("the load error", () -> activity.findViewById(R.id.progress).getVisibility() == View.GONE);
    }

    @Test
    public void loggedErrorIsSentWithBreadcrumbsAndTheUser() {
        signIn("ada@mail.example");
        // Events pile up across the tests of the class, so only those after this count are
        // checked.
        int before = backend.sentryEvents().size();
        openTicketsAndWaitForTheError(new EventId(1, 9999));

        // The server's message as an ERROR event, then the exception itself
        waitFor("the crash reports", () -> backend.sentryEvents().size() == before + 2);
        List<String> reports = backend.sentryEvents().subList(before, before + 2);
        assertEquals("This event was not found.", JsonParser.parseString(reports.get(0)).getAsJsonObject().get("message").getAsString());
        for (String report : reports) {
            assertTrue(report, report.contains("HttpException"));
            assertTrue(report, report.contains("ada@mail.example"));
            // A breadcrumb recorded when the activity started must travel with every report.
            assertTrue(report, report.contains("STARTING com.melvobex.wallet.ui.WalletDetailActivity"));
            assertTrue(report, report.contains("404 GET " + backend.baseUrl() + "me/tickets/events/1/9999"));
            assertTrue(report, report.contains("response_body"));
        }
    }

    @Test
    public void unactionableErrorSendsNoEvent() {
        signIn("push-crash@mail.example");
        int before = backend.sentryEvents().size();
        // With the minimum API version raised, the load fails with an error that the app does not
        // report. The finally block resets it even if the wait times out.
        backend.setMinimumApiVersion(99);
        try {
            openTicketsAndWaitForTheError(new EventId(1, 1101));
        } finally {
            backend.setMinimumApiVersion(8);
        }
        assertEquals(before, backend.sentryEvents().size());
    }
}
