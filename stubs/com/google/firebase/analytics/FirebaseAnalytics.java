package com.google.firebase.analytics;

import android.content.Context;

import unnamed.wk4;

/**
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which can't be had
 * here. It sends nothing; its client keeps the consent the app hands it.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** The measurement client that receives the consent settings. */
    public final wk4 a = new wk4();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
