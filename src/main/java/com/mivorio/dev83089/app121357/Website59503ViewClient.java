/*
 * Ties Website59503's loading indicator to the WebView's page events: a page start sets the
 * screen's progressVisible flag and shows the indicator, a finish clears the flag and hides it,
 * and a load error opens the screen's dialog 0.
 */
package com.mivorio.dev83089.app121357;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * View client of Website59503: shows the loading indicator while a page loads, and dialog 0 when
 * it fails.
 */
public class Website59503ViewClient extends WebViewClient {
    private final Website59503 activity;

    public Website59503ViewClient(Website59503 activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The flag is written before the show call, so it already says loading when that call
        // runs.
        activity.progressVisible = true;
        activity.showProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.progressVisible = false;
        activity.hideProgress();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
            String failingUrl) {
        activity.showDialog(0);
    }
}
