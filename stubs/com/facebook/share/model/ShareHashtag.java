// Stand-in for the Facebook SDK's ShareHashtag (com.facebook.share.model).
package com.facebook.share.model;

public final class ShareHashtag {
    private String hashtag;

    public String getHashtag() {
        return hashtag;
    }

    public static class Builder {
        private final ShareHashtag tag = new ShareHashtag();

        public Builder setHashtag(String hashtag) {
            tag.hashtag = hashtag;
            return this;
        }

        /**
         * Gives one shared object; the SDK builds anew.
         */
        public ShareHashtag build() {
            return tag;
        }
    }
}
