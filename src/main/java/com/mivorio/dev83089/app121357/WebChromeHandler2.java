package com.mivorio.dev83089.app121357;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Chrome client of Website59509: answers a page's location request with the screen's
 * geolocation flag.
 */
public class WebChromeHandler2 extends WebChromeClient {
	private final Website59509 activity;

	public WebChromeHandler2(final Website59509 activity) {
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
