package com.mivorio.dev83089.app121357;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * View client of Website59509: shows the loading indicator while a page loads, and dialog 0 when
 * it fails.
 */
public class WebPageClient2 extends WebViewClient {
	private final Website59509 activity;

	public WebPageClient2(final Website59509 activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
		// The flag is set before the call, so the screen can still show the indicator if it builds
		// its menu after the load began.
		activity.showRefreshOnCreate = true;
		activity.showRefreshProgress();
	}

	@Override
	public void onPageFinished(final WebView view, final String url) {
		// Cleared first, so a menu built after the load ends shows no indicator.
		activity.showRefreshOnCreate = false;
		activity.hideRefreshProgress();
	}

	@Override
	public void onReceivedError(final WebView view, final int errorCode, final String description,
			final String failingUrl) {
		// Id 0 must match the id the screen maps to its page-load error dialog. The error code and
		// text are not used.
		activity.showDialog(0);
	}
}
