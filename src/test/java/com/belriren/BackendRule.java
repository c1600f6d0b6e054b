package com.belriren;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import app.common.SessionManager;
import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in backend on loopback for one test, points the app's requests at it, and
 * starts the test signed out.
 */
public class BackendRule extends ExternalResource {
    public BackendServer server;

    @Override
    protected void before() throws Throwable {
        server = BackendServer.start(0, Paths.get("stubs/backend/data.json"));
        System.setProperty("backend.url", server.url());
        SessionManager.getInstance().clear();
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("backend.url");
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
}
