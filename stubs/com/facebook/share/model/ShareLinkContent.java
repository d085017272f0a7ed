// Stand-in for the Facebook SDK's ShareLinkContent (com.facebook.share.model): a link to share.
package com.facebook.share.model;

import android.net.Uri;

public final class ShareLinkContent extends ShareContent {
    private Uri contentUrl;

    public Uri getContentUrl() {
        return contentUrl;
    }

    public static class Builder {
        private final ShareLinkContent content = new ShareLinkContent();

        public Builder setContentUrl(Uri contentUrl) {
            content.contentUrl = contentUrl;
            return this;
        }

        /**
         * Returns one shared object; the SDK builds anew.
         */
        public ShareLinkContent build() {
            return content;
        }
    }
}
