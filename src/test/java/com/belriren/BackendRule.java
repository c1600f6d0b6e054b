package com.belriren;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.belriren.activity.LoginActivity;
import com.belriren.vollysupport.VolleyRequest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.rules.ExternalResource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.common.SessionManager;
import backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in backend on loopback for one test, points the app's requests at it, and
 * starts the test signed out. What the backend writes to stdout (its log) is kept for the test.
 */
public class BackendRule extends ExternalResource {
    public BackendServer server;
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private PrintStream stdout;

    @Override
    protected void before() throws Throwable {
        stdout = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public synchronized void write(int b) {
                stdout.write(b);
                log.write(b);
            }
        }, true));
        server = BackendServer.start(0, Paths.get("stubs/backend/data.json"));
        System.setProperty("backend.url", server.url());
        SessionManager.getInstance().clear();
    }

    @Override
    protected void after() {
        // The app's one request queue and image loader live as long as the process: each test gets
        // new ones, so a batch of pictures a finished test left waiting cannot hold back the next's.
        VolleyRequest.getInstance().getRequestQueue().stop();
        try {
            Field instance = VolleyRequest.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        server.stop();
        System.clearProperty("backend.url");
        System.setOut(stdout);
    }

    /** The seeded member of stubs/backend/data.json. */
    public static final String MEMBER_PHONE = "5551234567";
    public static final String MEMBER_PASSWORD = "secret1";

    /** Waits for the app to start its next screen and returns the intent it started it with. */
    public static Intent nextStarted() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start its next screen, checks it is this one (any, if null) and returns its intent. */
    public static Intent nextStarted(Class<?> screen) {
        Intent started = nextStarted();
        if (screen != null) {
            assertEquals(screen.getName(), started.getComponent().getClassName());
        }
        return started;
    }

    /** Waits for the app to start its next screen and opens it. */
    public static <T extends Activity> T openNext() {
        return open(nextStarted());
    }

    /** Waits for the app to start its next screen, checks it is this one and opens it. */
    public static <T extends Activity> T openNext(Class<T> screen) {
        return open(nextStarted(screen));
    }

    /** Opens the screen an intent names, as the system would, and lets its first requests finish. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Fills in the login screen and taps Log In. */
    public static LoginActivity submitLogin(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone_number)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** Signs in and opens the screen the app goes to. */
    public static <T extends Activity> T signIn(String phone, String password) {
        submitLogin(phone, password);
        return openNext();
    }

    /** Signs in as the seeded member and opens the screen the app goes to (the main screen). */
    public static <T extends Activity> T signInAsMember() {
        return signIn(MEMBER_PHONE, MEMBER_PASSWORD);
    }

    /** Gives the requests in flight a moment and runs whatever they deliver on the main thread. */
    public static void settle() {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the requests in flight finish and runs their answers on the main thread until done. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for the app");
    }

    /** What the backend has written to its log in this test. */
    public String log() {
        return log.toString();
    }

    /** Waits for the n-th OTP texted to the number and returns it (the backend cannot text: it logs each OTP). */
    public String otp(String phone, int n) {
        Pattern sms = Pattern.compile("SMS to \\+1" + phone + ": Your one-time password is (\\d{6})");
        String[] found = new String[1];
        waitFor(() -> {
            Matcher m = sms.matcher(log());
            for (int i = 0; i < n; i++) {
                if (!m.find()) {
                    return false;
                }
            }
            found[0] = m.group(1);
            return true;
        });
        return found[0];
    }

    /** The stored user with this phone number, or null. */
    public JsonObject user(String phone) {
        return server.state().findUserByPhone(phone);
    }

    /** Asks the backend directly at /api/path, with the session key the app holds; body is JSON or null. */
    public JsonObject call(String method, String path, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "/api/" + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("x-api-key", SessionManager.getInstance().getSessionKey());
        if (body != null) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** A file the backend stores, as it serves it for download. */
    public byte[] file(String id) throws IOException {
        try (InputStream in = new URL(server.url() + "/api/file/download.json?id=" + id).openStream()) {
            return in.readAllBytes();
        }
    }
}
