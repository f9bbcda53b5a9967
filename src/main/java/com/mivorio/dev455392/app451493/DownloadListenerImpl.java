/*
 * Sends each WebView download to an app that views its URL. The user agent, disposition, MIME type
 * and length are ignored, and the site activity starts the intent.
 */
package com.mivorio.dev455392.app451493;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download to an app that views its URL.
 */
final class DownloadListenerImpl
implements DownloadListener {
    final Website website;

    DownloadListenerImpl(Website website) {
        this.website = website;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        this.website.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
