package com.melvobex.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.melvobex.api.model.SigninResponse;
import com.melvobex.stubs.backend.BackendStub;
import com.melvobex.user.UserManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: a fresh backend stand-in for each test class, on this machine, with the
 * app pointed at it before Robolectric creates the TicketApp of each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    private static final long TIMEOUT_MILLIS = 30_000;

    protected static BackendStub backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = new BackendStub(System.getProperty("backend.seed", "stubs/backend/seed.json"));
        System.setProperty("api.base.url", backend.start(0));
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * Butterknife lets one click through per main-thread turn: a static flag that a task posted on
     * the main looper sets back. Robolectric drops that task when a test ends, which would leave
     * the clicks of every later test in this JVM off.
     */
    @Before
    public void enableButterknifeClicks() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    protected static TicketApp app() {
        return (TicketApp) RuntimeEnvironment.getApplication();
    }

    protected static UserManager userManager() {
        return app().userManager;
    }

    /** Runs what is queued on the main thread. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the condition holds, while background calls reach the backend. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for an activity of this class or with this action to be started, skipping others (such as the root warning). */
    protected static Intent started(String classOrAction) {
        AtomicReference<Intent> found = new AtomicReference<>();
        waitFor(classOrAction, () -> {
            Intent intent;
            while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
                if (classOrAction.equals(intent.getAction())
                        || intent.getComponent() != null && classOrAction.equals(intent.getComponent().getClassName())) {
                    found.set(intent);
                    return true;
                }
            }
            return false;
        });
        return found.get();
    }

    protected static Intent started(Class<?> activity) {
        return started(activity.getName());
    }

    /** Signs in through UserManager with the code that the backend sent, as onboarding does. */
    protected static void signIn(String email) {
        SigninResponse response = userManager().signin(email, false).blockingGet();
        userManager().authenticate(response.getAuthToken(), backend.lastCode(email)).blockingGet();
        userManager().completeOnboarding();
        idle();
    }
}
