package com.mivorio.dev83089.app121357;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Chrome client of Website59508: answers a page's location request with the screen's
 * geolocation flag.
 */
public class WebChromeHandler extends WebChromeClient {
	private final Website59508 activity;

	public WebChromeHandler(final Website59508 activity) {
		this.activity = activity;
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(final String origin,
			final GeolocationPermissions.Callback callback) {
		// Answers at once with the screen's flag and no prompt. False for retain means the answer
		// is not remembered, so every request is asked again.
		callback.invoke(origin, activity.geolocationEnabled, false);
	}
}
