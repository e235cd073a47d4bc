package com.mivorio.dev83089.app121357;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Chrome client of Website59503: answers a page's location request with the screen's
 * geolocation flag.
 */
public class Website59503ChromeClient extends WebChromeClient {
    private final Website59503 activity;

    public Website59503ChromeClient(Website59503 activity) {
        this.activity = activity;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin,
            GeolocationPermissions.Callback callback) {
        // Answers at once with the screen's flag and no prompt. False for retain means the answer
        // is not remembered, so every request is asked again.
        callback.invoke(origin, activity.geolocationEnabled, false);
    }
}
