package com.mivorio.dev83089.app121357;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Chrome client of Website59507: answers a page's location request with the screen's
 * geolocation flag.
 */
public class Website59507ChromeClient extends WebChromeClient {
    private final Website59507 activity;

    public Website59507ChromeClient(Website59507 activity) {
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
