package com.mivorio.dev83089.app121357;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;

/**
 * Records each lifecycle step of the screens in the log and applies their opening transition.
 */
public final class ActivityLifecycleHelper {

    /**
     * Package-visible so the tests can read the entries logged under this tag.
     */
    static final String TAG = "ActivityLifecycle";

    private ActivityLifecycleHelper() {
    }

    public static void notifyStart(Activity activity) {
        log("start", activity);
    }

    public static void notifyResume(Activity activity) {
        log("resume", activity);
    }

    public static void notifyPause(Activity activity) {
        log("pause", activity);
    }

    public static void notifyStop(Activity activity) {
        log("stop", activity);
    }

    public static void notifyDestroy(Activity activity) {
        log("destroy", activity);
    }

    public static void notifyBackPressed(Activity activity) {
        log("back", activity);
    }

    /**
     * Opens the screen's content with the given transition. NONE turns the window animation off.
     */
    public static void applyTransition(Activity activity, LinearLayout contentLayout, TransitionMode mode) {
        // Passing 0 for both the enter and exit animation removes the window animation.
        if (mode == TransitionMode.NONE) {
            activity.overridePendingTransition(0, 0);
        }
    }

    private static void log(String step, Activity activity) {
        // Each entry is the step and then the class's simple name, e.g. "resume Website59508".
        // Tests compare these strings exactly.
        Log.i(TAG, step + " " + activity.getClass().getSimpleName());
    }
}
