// Stand-in for Login with Amazon's AmazonAuthorizationManager
// (com.amazon.identity.auth.device.authorization.api). Nobody is signed in: authorize answers
// cancelled and getProfile answers an error, unless a test sets profile (the signed-in account's
// profile bundle).
package com.amazon.identity.auth.device.authorization.api;

import android.content.Context;
import android.os.Bundle;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.shared.APIListener;

public class AmazonAuthorizationManager {
    public static Bundle profile;

    public AmazonAuthorizationManager(Context context, Bundle options) {
    }

    /**
     * Answers at once and ignores scopes, unlike Login with Amazon.
     */
    public void authorize(String[] scopes, Bundle options, AuthorizationListener listener) {
        if (profile != null) {
            listener.onSuccess(Bundle.EMPTY);
            return;
        }
        listener.onCancel(Bundle.EMPTY);
    }

    public void getProfile(APIListener listener) {
        if (profile != null) {
            Bundle response = new Bundle();
            response.putBundle(AuthzConstants.BUNDLE_KEY.PROFILE.val, profile);
            listener.onSuccess(response);
            return;
        }
        listener.onError(new AuthError("not signed in"));
    }
}
