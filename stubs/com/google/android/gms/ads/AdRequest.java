/*
 * Stand-in for the Google Mobile Ads SDK (there is no ad server here): only the members this app
 * calls. A request carries nothing.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
