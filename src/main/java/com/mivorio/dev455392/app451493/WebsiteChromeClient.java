/*
 * WebChromeClient for a Website that answers two browser requests: web database quota overruns and
 * geolocation permission prompts.
 */
package com.mivorio.dev455392.app451493;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;

final class WebsiteChromeClient
extends WebChromeClient {
    final Website website;

    private WebsiteChromeClient(Website website) {
        this.website = website;
    }

    WebsiteChromeClient(Website website, byte marker) {
        this(website);
    }

    @Override
    public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
        // Grants twice the estimated size; e.g. an estimate of 5,000,000 bytes gives a quota of
        // 10,000,000.
        quotaUpdater.updateQuota(estimatedDatabaseSize * 2L);
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // With geolocation disabled the callback is never invoked, so the request stays
        // unanswered.
        if (this.website.geolocationEnabled) {
            // Allows this origin but does not retain the grant, so later page loads ask again.
            callback.invoke(origin, true, false);
        }
    }
}
