package com.cydatec.androidconsumer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.cydatec.androidconsumer.activities.HomeActivity;
import com.cydatec.androidconsumer.activities.LoginActivity;
import com.cydatec.androidconsumer.activities.UpdateDetailsActivity;
import com.cydatec.androidconsumer.prefs.AppPref;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/** Each test runs the app's own classes against a fresh stand-in API server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start();
        System.setProperty("cydatec.api.base", server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("cydatec.api.base");
        server.stop();
    }

    /** Moves the main looper's clock and lets background tasks run until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the next activity that the app starts and returns its intent. */
    public static Intent nextStarted() {
        waitFor("an activity to start", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the next started activity, checks its class and starts it as the system would. */
    public static <T extends Activity> T follow(Class<T> type) {
        Intent intent = nextStarted();
        assertNotNull(intent.getComponent());
        if (!intent.getComponent().getClassName().equals(type.getName())) {
            fail("expected " + type.getName() + " but " + intent.getComponent().getClassName() + " was started");
        }
        return start(type, intent);
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        idle();
    }

    /** Logs in through LoginActivity as a user would, with the OTP the server made; a new user skips the details. */
    protected HomeActivity login(String mobile) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.etNumber, mobile);
        click(login, R.id.btnOTP);
        waitFor("the OTP", () -> server.lastOtp(mobile) != null);
        type(login, R.id.etOTP, server.lastOtp(mobile));
        click(login, R.id.btnVerify);
        waitFor("login", () -> new AppPref(login).isLoggedIn());
        Intent next = nextStarted();
        if (next.getComponent().getClassName().equals(UpdateDetailsActivity.class.getName())) {
            click(start(UpdateDetailsActivity.class, next), R.id.btnSkip);
            next = nextStarted();
        }
        return start(HomeActivity.class, next);
    }
}
