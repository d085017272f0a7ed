// Stand-in for Login with Amazon's AmazonAuthorizationManager
// (com.amazon.identity.auth.device.authorization.api). Nobody is signed in: authorize answers
// cancelled and getProfile answers an error.
package com.amazon.identity.auth.device.authorization.api;

import android.content.Context;
import android.os.Bundle;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.shared.APIListener;

public class AmazonAuthorizationManager {
    public AmazonAuthorizationManager(Context context, Bundle options) {
    }

    public void authorize(String[] scopes, Bundle options, AuthorizationListener listener) {
        listener.onCancel(Bundle.EMPTY);
    }

    public void getProfile(APIListener listener) {
        listener.onError(new AuthError("not signed in"));
    }
}
