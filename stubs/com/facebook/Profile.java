// Stand-in for the Facebook SDK's Profile (com.facebook): the signed-in user's profile, fetched
// after sign-in (later, on the main thread) and announced to the started ProfileTrackers.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import com.facebook.login.LoginManager;

import java.util.ArrayList;

public final class Profile {
    private static Profile current;
    private final String id;
    private final String name;

    public Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public static Profile getCurrentProfile() {
        return current;
    }

    public static void setCurrentProfile(Profile profile) {
        Profile old = current;
        current = profile;
        for (ProfileTracker tracker : new ArrayList<>(ProfileTracker.started)) {
            tracker.onCurrentProfileChanged(old, profile);
        }
    }

    public static void fetchProfileForCurrentAccessToken() {
        // Uses testAccount rather than a Graph request; with no token or account, nothing happens.
        final Profile account = LoginManager.testAccount;
        if (AccessToken.getCurrentAccessToken() != null && account != null) {
            new Handler(Looper.getMainLooper()).post(() -> setCurrentProfile(account));
        }
    }
}
