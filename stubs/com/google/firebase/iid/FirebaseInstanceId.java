package com.google.firebase.iid;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Stand-in for com.google.firebase.iid.FirebaseInstanceId (Firebase instance id, not served).
 * getToken returns the token made on this machine by the FirebaseMessaging stand-in.
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return FirebaseMessaging.getInstance().getToken().getResult();
    }
}
