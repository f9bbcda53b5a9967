/*
 * Mirrors a WebView's page loads onto the owning site activity: progressVisible is set and the
 * spinner shown when a page starts, then cleared and hidden when it finishes.
 */
package com.mivorio.dev455392.app451493;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the site's progress spinner while a page loads.
 */
final class WebViewClientImpl
extends WebViewClient {
    final Website website;

    private WebViewClientImpl(Website website) {
        this.website = website;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    WebViewClientImpl(Website website, byte marker) {
        this(website);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The flag is updated before showProgress runs, so the activity's state already matches
        // when the spinner appears.
        this.website.progressVisible = true;
        this.website.showProgress();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // The flag is cleared before hideProgress, in the same order as in onPageStarted.
        this.website.progressVisible = false;
        this.website.hideProgress();
    }
}
