// Stand-in for Firebase's FirebaseApp (com.google.firebase): start-up, with nothing to start.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    public static FirebaseApp initializeApp(Context context) {
        return new FirebaseApp();
    }
}
