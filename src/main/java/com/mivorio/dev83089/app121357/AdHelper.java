/*
 * Appends a banner from the ad service as the last child of the screen's content layout, after the
 * views the layout already holds.
 */
package com.mivorio.dev83089.app121357;

import android.app.Activity;
import android.widget.LinearLayout;

import adservice.AdBanner;

/**
 * Puts the ad service's banner under the page.
 */
public final class AdHelper {

    private AdHelper() {
    }

    public static void setup(Activity activity) {
        LinearLayout contentLayout = activity.findViewById(R.id.contentLayout);
        contentLayout.addView(new AdBanner(activity));
    }
}
