// Stand-in for the Facebook SDK's ShareVideoContent (com.facebook.share.model): a video with a
// hashtag.
package com.facebook.share.model;

public final class ShareVideoContent extends ShareContent {
    private ShareVideo video;
    private ShareHashtag shareHashtag;

    public ShareVideo getVideo() {
        return video;
    }

    public ShareHashtag getShareHashtag() {
        return shareHashtag;
    }

    public static class Builder {
        private final ShareVideoContent content = new ShareVideoContent();

        public Builder setVideo(ShareVideo video) {
            content.video = video;
            return this;
        }

        public Builder setShareHashtag(ShareHashtag shareHashtag) {
            content.shareHashtag = shareHashtag;
            return this;
        }

        /**
         * Returns one shared object, so later setters alter it; the SDK builds anew.
         */
        public ShareVideoContent build() {
            return content;
        }
    }
}
