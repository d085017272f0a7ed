// Stand-in for the Facebook SDK's ShareDialog (com.facebook.share.widget). It can show every kind of
// content and keeps the last one in `lastShown`; a dialog with a callback answers later on the main
// thread: cancelled, unless a test has set `userPosts`.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

public class ShareDialog {
    public enum Mode { AUTOMATIC, NATIVE, WEB, FEED }

    /** Set by tests: true makes the user post the share instead of cancelling it. */
    public static boolean userPosts = false;
    /** The content the last dialog showed. */
    public static ShareContent lastShown;
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public static boolean canShow(Class<? extends ShareContent> contentType) {
        // Always true; Facebook's checks whether the content can be shown.
        return true;
    }

    public static void show(Activity activity, ShareContent content) {
        lastShown = content;
    }

    /**
     * The mode is ignored.
     */
    public void show(ShareContent content, Mode mode) {
        lastShown = content;
        final boolean posted = userPosts;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) {
                return;
            }
            if (posted) {
                callback.onSuccess(new Sharer.Result("post-1"));
            } else {
                callback.onCancel();
            }
        });
    }
}
