/*
 * Tests the API event tracker. Screen events are batched to files in the cache's tracker directory
 * and uploaded to the backend while signed in. Batch files are deleted after upload or on logout,
 * dropped without upload when signed out, and sent only once even when the network is reported
 * again. Before each test every new-thread scheduler is swapped for uploadClock, so the upload
 * tick fires only when a check advances it. Batch writes still run in real time and are awaited by
 * polling the file count. Sentry is pointed at the backend for the whole class so a failed write
 * shows up as a report.
 */
package com.melvobex.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.melvobex.app.AppTestCase;
import com.melvobex.error.crash.SentryCrashReporterTest;
import com.melvobex.ui.MainActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * The tracker writes its batches every 10 seconds (real time) and uploads them every 60 seconds,
 * on the new-thread scheduler, which these tests drive by hand.
 */
public class ApiTrackerTest extends AppTestCase {

    private final TestScheduler uploadClock = new TestScheduler();

    /** A failed write is seen in the crash report that it sends. */
    @BeforeClass
    public static void pointSentryAtBackend() {
        SentryCrashReporterTest.pointSentryAtBackend();
    }

    @AfterClass
    public static void releaseSentry() {
        SentryCrashReporterTest.releaseSentry();
    }

    @Before
    public void driveUploadClock() {
        // Every scheduler request for a new thread now gets this test scheduler, so nothing on it
        // runs until time is advanced.
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> uploadClock);
    }

    @After
    public void releaseUploadClock() {
        // Restores the default so later tests run their new-thread work normally.
        RxJavaPlugins.setNewThreadSchedulerHandler(null);
    }

    private static int batchFiles() {
        File[] files = new File(app().getCacheDir(), "tracker").listFiles();
        // listFiles gives null when the directory is missing or is not a directory, which counts
        // as no batches.
        return files == null ? 0 : files.length;
    }

    /** Opens the main screen, whose wallet tab tracks "myticketslist". */
    private static void openWallet() {
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * The batch file is on disk a moment before the tracker hands it to the upload buffer, so the
     * upload minute passes again on each check until the upload has happened.
     */
    private boolean uploadMinutePassed() {
        // Returns true so it can lead an && in a waitFor condition, advancing one more minute on
        // each poll.
        uploadClock.advanceTimeBy(60, TimeUnit.SECONDS);
        return true;
    }

    private static long uploaded(String type) {
        // Counts uploaded events by a plain text match on their JSON type field.
        return backend.analyticsEvents().stream().filter(e -> e.contains("\"type\":\"" + type + "\"")).count();
    }

    @Test
    public void screenEventsAreUploadedWhileSignedInAndTheirFilesGoOnLogout() {
        signIn("bram@mail.example");
        // A baseline, so only this test's upload is counted.
        long before = uploaded("myticketslist");
        openWallet();
        waitFor("a batch file", () -> batchFiles() == 1);

        waitFor("the upload", () -> uploadMinutePassed() && uploaded("myticketslist") == before + 1);
        // A batch is deleted once it is uploaded.
        waitFor("the uploaded file deleted", () -> batchFiles() == 0);

        openWallet();
        waitFor("another batch file", () -> batchFiles() == 1);
        userManager().logout();
        // The second batch is deleted on logout before any upload, so the upload count stays one
        // above the baseline.
        waitFor("the files deleted on logout", () -> batchFiles() == 0);
        assertEquals(before + 1, uploaded("myticketslist"));
    }

    @Test
    public void nothingIsUploadedWhileSignedOut() {
        signIn("ada@mail.example");
        int before = backend.analyticsEvents().size();
        openWallet();
        userManager().logout();
        waitFor("logged out", () -> !userManager().isLoggedIn());
        // The screen event still reaches a file after logout.
        waitFor("a batch file written after logout", () -> batchFiles() == 1);

        // At the upload tick a signed-out tracker removes the file without sending it.
        waitFor("the file dropped", () -> uploadMinutePassed() && batchFiles() == 0);
        assertEquals(before, backend.analyticsEvents().size());
    }

    @Test
    public void failedBatchWriteLosesNoLaterEvents() throws IOException {
        signIn("noor@mail.example");
        File dir = new File(app().getCacheDir(), "tracker");
        dir.delete();
        // A plain file where the tracker directory belongs makes the next batch write fail.
        assertTrue(dir.createNewFile());
        int reports = backend.sentryEvents().size();
        openWallet();
        waitFor("the failed write reported", () -> backend.sentryEvents().size() > reports);

        // With the file gone, the tracker has to write again rather than stay stuck after the
        // failure.
        assertTrue(dir.delete());
        openWallet();
        waitFor("the next batch file", () -> batchFiles() == 1);
    }

    @Test
    public void networkSwitchUploadsEachBatchOnce() {
        signIn("cas@mail.example");
        long before = uploaded("myticketslist");
        openWallet();
        ConnectivityManager manager = app().getSystemService(ConnectivityManager.class);
        // Waits for the tracker to register its network callback before reporting a network
        // change.
        waitFor("the network callback", () -> !shadowOf(manager).getNetworkCallbacks().isEmpty());
        // From mobile data to Wi-Fi: connected is reported again.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Calls each registered callback as the system would when the new network becomes
        // available.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            callback.onAvailable(manager.getActiveNetwork());
        }
        waitFor("a batch file", () -> batchFiles() == 1);

        waitFor("the upload", () -> uploadMinutePassed() && batchFiles() == 0);
        // Exactly one more upload: the reconnect did not send the batch a second time.
        assertEquals(before + 1, uploaded("myticketslist"));
    }
}
