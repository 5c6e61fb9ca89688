package com.cydatec.androidconsumer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cydatec.androidconsumer.activities.HomeActivity;
import com.cydatec.androidconsumer.activities.LoginActivity;
import com.cydatec.androidconsumer.activities.UpdateDetailsActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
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

    /**
     * The app's requests still in flight finish first: one cut off by the closing server could hang
     * and hold up the app's one-at-a-time background tasks in later tests. The setting stays on
     * this machine, so a request sent later is refused here.
     */
    @After
    public void stopServer() {
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        waitFor("the app's requests in flight", () -> tasks.getActiveCount() == 0);
        server.stop();
    }

    /** Moves the main looper's clock and lets background tasks run until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30000;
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

    /**
     * A slow network: the app's requests, run one at a time in the background, wait until the returned
     * latch is counted down. Count it down in a finally block, or later requests stay held.
     */
    public static CountDownLatch holdRequests() {
        CountDownLatch release = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                release.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        return release;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the next activity that the app starts and returns its intent; permission requests are passed over. */
    public static Intent nextStarted() {
        waitFor("an activity to start", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            if (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return false;
            }
            return next != null;
        });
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

    /** The text of the snackbar the screen shows, or null. */
    public static String snackbar(Activity activity) {
        TextView text = activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        idle();
    }

    /** The text of view {@code id} in each row the list shows, top to bottom. */
    public static java.util.List<String> rowTexts(android.support.v7.widget.RecyclerView list, int id) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((android.widget.TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Logs in through LoginActivity as a user would, with the OTP the server made; a new user skips the details. */
    protected HomeActivity login(String mobile) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.etNumber, mobile);
        click(login, R.id.btnOTP);
        waitFor("the OTP", () -> server.lastOtp(mobile) != null);
        type(login, R.id.etOTP, server.lastOtp(mobile));
        click(login, R.id.btnVerify);
        // LoginActivity finishes right after it starts the next screen (isLoggedIn may be left over from an
        // earlier login, and the screen's permission request is also a started intent)
        waitFor("login", login::isFinishing);
        Intent next = nextStarted();
        if (next.getComponent().getClassName().equals(UpdateDetailsActivity.class.getName())) {
            click(start(UpdateDetailsActivity.class, next), R.id.btnSkip);
            next = nextStarted();
        }
        return start(HomeActivity.class, next);
    }

    /** The server's vehicles cut to two (for ApiServer.setData): Pickup, then the Tata 407 that book uses. */
    protected static final String TWO_VEHICLES = "["
            + "{\"id\":\"2\",\"sub_service_name\":\"Mahindra Bolero Pickup\",\"sub_service_short_name\":\"Pickup\",\"max_load_capacity\":\"1500\","
            + "\"rate_per_km\":24,\"min_fare\":1800,\"image\":\"/images/vehicles/pickup.png\",\"image_hover\":\"/images/vehicles/pickup_hover.png\"},"
            + "{\"id\":\"3\",\"sub_service_name\":\"Tata 407\",\"sub_service_short_name\":\"Tata 407\",\"max_load_capacity\":\"2500\","
            + "\"rate_per_km\":30,\"min_fare\":2500,\"image\":\"/images/vehicles/tata_407.png\",\"image_hover\":\"/images/vehicles/tata_407_hover.png\"}]";

    /**
     * Makes a confirmed booking for a logged-in customer through the server's endpoints, with the requests the
     * booking screens send: full truck ("2": Tata 407, 2 Ton) or part load ("1": economy, one item of a business), Mumbai to
     * Pune tomorrow. Returns its booking_id.
     */
    protected String book(String mobile, String service) {
        String token = server.user(mobile).get("api_token");
        boolean full = service.equals("2");
        JsonObject route = post("check-route", token, "service_type", service, "sub_service_id", full ? "3" : "1",
                "pickup_area", "Andheri East, Mumbai, Maharashtra 400069, India", "pickup_lat", "19.1136", "pickup_lng", "72.8697",
                "drop_area", "Hinjawadi, Pune, Maharashtra 411057, India", "drop_lat", "18.5913", "drop_lng", "73.7389");
        String date = LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        String[] where = {"customer_pickup_id", route.get("customer_pickup_id").getAsString(),
                "customer_drop_id", route.get("customer_drop_id").getAsString(), "distance", "150000", "pickup_date", date};
        JsonObject fare = full
                ? post("fullload-booking-fare", token, concat(where, "subservice_id", "3", "goods_weight", "2", "weight_type", "2", "material", "Electronics"))
                : post("partload-booking-fare", token, concat(where, "platform_charge_id", "1", "material",
                "[{\"material\":\"Electronics\",\"no_of_item\":\"2\",\"length\":\"40\",\"width\":\"30\",\"height\":\"30\","
                        + "\"unit\":\"CM\",\"weight\":\"10\",\"goods_amount\":\"20000\"}]"));
        String id = fare.get("booking_id").getAsString();
        post(full ? "fullload-booking-confirm" : "partload-booking-confirm", token, "booking_id", id,
                "payment_type_id", "10", "subservice_id", full ? "1" : "2", "is_wallet", "0");
        return id;
    }

    private static String[] concat(String[] a, String... b) {
        String[] all = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    /** One form POST to the server's endpoint; returns its "data", failing on any answer but rStatus 1. */
    private JsonObject post(String slug, String token, String... kv) {
        JsonObject reply = api("/api/v2/customer/" + slug, token, kv);
        JsonObject result = reply.getAsJsonObject("result");
        if (result.get("rStatus").getAsInt() != 1) {
            fail(slug + ": " + result.get("messages").getAsString());
        }
        return reply.getAsJsonObject("data");
    }

    /** One call to the server as the app makes it: a form POST when key/values are given, else a GET; returns the whole answer. */
    protected JsonObject api(String path, String token, String... kv) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            if (token != null) {
                c.setRequestProperty("Authorization", "Bearer " + token);
            }
            if (kv.length > 0) {
                StringBuilder body = new StringBuilder();
                for (int i = 0; i < kv.length; i += 2) {
                    body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
                }
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(in).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }
}
