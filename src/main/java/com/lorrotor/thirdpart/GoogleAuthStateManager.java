package com.lorrotor.thirdpart;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import net.openid.appauth.AuthState;

import org.json.JSONException;

/**
 * Keeps the AppAuth state of the Google sign-in (service configuration, last responses) in
 * SharedPreferences, so it outlives the activity that started the sign-in.
 */
public class GoogleAuthStateManager {
    private static GoogleAuthStateManager instance;
    private final SharedPreferences prefs;
    private AuthState current;

    private GoogleAuthStateManager(Context context) {
        // The application context keeps the singleton from holding an activity.
        prefs = context.getApplicationContext().getSharedPreferences("GoogleAuthState", Context.MODE_PRIVATE);
    }

    public static GoogleAuthStateManager getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAuthStateManager(context);
        }
        return instance;
    }

    /** Never null: a fresh state when none has been stored. */
    public AuthState getCurrent() {
        // Loaded once, then cached: changes made to the returned object are not stored until
        // replace() is called.
        if (current == null) {
            current = new AuthState();
            String stored = prefs.getString("state", null);
            if (stored != null) {
                try {
                    current = AuthState.jsonDeserialize(stored);
                } catch (JSONException e) {
                    // An unreadable stored state falls back to a fresh one; the stored text stays
                    // until the next replace().
                    Log.w("tttt", "stored auth state is unreadable", e);
                }
            }
        }
        return current;
    }

    public AuthState replace(AuthState state) {
        // commit() writes before returning, so the state is on disk even if the process ends right
        // after.
        prefs.edit().putString("state", state.jsonSerializeString()).commit();
        current = state;
        return state;
    }
}
