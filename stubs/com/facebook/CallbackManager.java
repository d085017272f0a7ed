// Stand-in for the Facebook SDK's CallbackManager (com.facebook): hands activity results to the
// SDK's callbacks. The stand-in's dialogs answer directly, so no result is ever its own.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            // Never claims a result, unlike Facebook's.
            return (requestCode, resultCode, data) -> false;
        }
    }
}
