package com.belriren.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

import java.nio.file.Paths;

import backend.BackendServer;

/**
 * The start command: starts the stand-in backend on loopback, then the app from its launcher
 * activity under Robolectric, and prints the screen it lands on. With a phone number and a
 * password as arguments it then signs in and prints the screen after sign-in.
 */
public class StartApp {
    public static void main(String[] args) throws Exception {
        BackendServer server = BackendServer.start(0, Paths.get("stubs/backend/data.json"));
        System.setProperty("backend.url", server.url());
        if (args.length >= 2) {
            System.setProperty("start.phone", args[0]);
            System.setProperty("start.password", args[1]);
        }
        Result result = new JUnitCore().run(AppStart.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
