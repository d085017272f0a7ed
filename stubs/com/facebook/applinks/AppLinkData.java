// Stand-in for the Facebook SDK's AppLinkData (com.facebook.applinks): a deferred deep link. The
// handler gets null unless a test has set `testTargetUri` (then an AppLinkData carrying it).
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;

public class AppLinkData {
    /** Set by tests: the deferred link's target; null means there is no deferred link. */
    public static Uri testTargetUri;
    private Uri targetUri;

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
        AppLinkData appLinkData = null;
        if (testTargetUri != null) {
            appLinkData = new AppLinkData();
            appLinkData.targetUri = testTargetUri;
        }
        // Answers at once on the caller's thread; Facebook's answers asynchronously.
        completionHandler.onDeferredAppLinkDataFetched(appLinkData);
    }

    public Uri getTargetUri() {
        return targetUri;
    }
}
