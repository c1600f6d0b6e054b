/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging (stubs/firebase). The real one needs a
 * Firebase project and Google's servers, which can't be had here. It hands out a registration
 * token made on the device, kept for the life of the app.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private final String token = UUID.randomUUID().toString().replace("-", "");

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
