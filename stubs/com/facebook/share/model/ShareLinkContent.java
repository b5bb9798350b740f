package com.facebook.share.model;

import android.net.Uri;

/** Stand-in for Facebook's ShareLinkContent: a link and a quote. */
public final class ShareLinkContent {

    /**
     * Public fields here; Facebook's class exposes these through getContentUrl and getQuote
     * instead.
     */
    public final Uri contentUrl;
    public final String quote;

    private ShareLinkContent(Uri contentUrl, String quote) {
        this.contentUrl = contentUrl;
        this.quote = quote;
    }

    public static final class Builder {
        private Uri contentUrl;
        private String quote;

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder setQuote(String quote) {
            this.quote = quote;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(contentUrl, quote);
        }
    }
}
