// Stand-in for the Facebook SDK's ShareVideo (com.facebook.share.model): a local video file.
package com.facebook.share.model;

import android.net.Uri;

public final class ShareVideo {
    private Uri localUrl;

    public Uri getLocalUrl() {
        return localUrl;
    }

    public static class Builder {
        private final ShareVideo video = new ShareVideo();

        public Builder setLocalUrl(Uri localUrl) {
            video.localUrl = localUrl;
            return this;
        }

        public ShareVideo build() {
            // Same object on every build, unlike Facebook's.
            return video;
        }
    }
}
