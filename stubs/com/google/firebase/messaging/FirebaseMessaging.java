package com.google.firebase.messaging;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.UUID;

/**
 * Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging, not
 * served). No Firebase project is reached: the registration token is made on this machine, a
 * random one per process, and getToken hands it out in an already successful task.
 */
public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final String token = UUID.randomUUID().toString();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return new Task<String>() {
            @Override
            public boolean isSuccessful() {
                return true;
            }

            @Override
            public Exception getException() {
                return null;
            }

            @Override
            public String getResult() {
                return token;
            }

            @Override
            public Task<String> addOnCompleteListener(OnCompleteListener<String> listener) {
                listener.onComplete(this);
                return this;
            }
        };
    }
}
