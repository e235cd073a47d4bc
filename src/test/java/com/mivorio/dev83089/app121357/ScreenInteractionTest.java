/*
 * Checks what started screens do when used: back through history, the refresh and home items, the
 * progress indicator in the action bar, the error dialog, downloads and geolocation answers.
 * WebView callbacks are fetched from the shadows and called directly instead of coming from a real
 * load. Loops run over ScreenStartTest.SCREENS or over pairs that take one screen using a
 * Website...ViewClient and one using a WebPageClient, so both client families are covered.
 */
package com.mivorio.dev83089.app121357;

import static com.mivorio.dev83089.app121357.LaunchScreen.findAll;
import static com.mivorio.dev83089.app121357.LaunchScreen.start;
import static com.mivorio.dev83089.app121357.LaunchScreen.webView;
import static com.mivorio.dev83089.app121357.ScreenStartTest.SCREENS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.android.internal.view.menu.ActionMenuItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.fakes.RoboWebSettings;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

/** What the screens do when used. */
@RunWith(RobolectricTestRunner.class)
public class ScreenInteractionTest {

    /**
     * Website59503's start page; other tests pass it as a plain URL to page events, whose clients
     * ignore the URL.
     */
    static final String START = "file:///android_asset/Website59503/index.html";

    static void pressBack(Activity activity) {
        // A down and an up event are sent so that the key is a full press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    static List<ProgressBar> progressBars(Activity activity) {
        // Searches the whole decor, action bar included, so a count of 1 means the indicator is
        // showing and 0 that it is gone.
        return findAll(activity.getWindow().getDecorView(), ProgressBar.class);
    }

    @Test
    public void backStepsThroughHistoryThenClosesScreen() {
        Activity activity = start(Website59503.class, null).get();
        ShadowWebView web = shadowOf(webView(activity));
        // With two entries the first back goes from #second to START and keeps the screen open.
        web.pushEntryToHistory(START);
        web.pushEntryToHistory(START + "#second");
        pressBack(activity);
        assertEquals(START, webView(activity).getUrl());
        assertFalse(activity.isFinishing());

        // The log is cleared so the first entry under the tag is the back step.
        ShadowLog.clear();
        // With no history left, back is logged as "back Website59503" and the screen finishes.
        pressBack(activity);
        assertEquals("back Website59503",
                ShadowLog.getLogsForTag(ActivityLifecycleHelper.TAG).get(0).msg);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refreshReloadsPageAndIsHandled() {
        for (Class<? extends Activity> screen : List.of(Website59505.class, Website59509.class)) {
            Activity activity = start(screen, null).get();
            MenuItem refresh = ((ActionMenuItemView) activity.getWindow().getDecorView()
                    .findViewById(R.id.refresh)).getItemData();
            // The item is taken from its action-bar button so the real menu item is used; true
            // means the screen handled it, and the shadow must count exactly one reload.
            assertTrue(activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, refresh));
            assertEquals(1, shadowOf(webView(activity)).getReloadInvocations());
        }
    }

    @Test
    public void refreshItemShowsProgressWhileLoading() {
        for (Class<? extends Activity> screen : SCREENS) {
            Activity activity = start(screen, null).get();
            WebView web = webView(activity);
            // A start must add one progress bar and a finish must remove it, after which the
            // refresh button must be back in the bar.
            shadowOf(web).getWebViewClient().onPageStarted(web, START, null);
            assertEquals(screen.getSimpleName(), 1, progressBars(activity).size());
            shadowOf(web).getWebViewClient().onPageFinished(web, START);
            assertEquals(0, progressBars(activity).size());
            assertTrue(activity.getWindow().getDecorView().findViewById(R.id.refresh) instanceof ActionMenuItemView);
        }
    }

    @Test
    public void loadBegunBeforeMenuShowsWhenMenuIsBuilt() {
        for (Class<? extends Activity> screen : List.of(Website59506.class, Website59510.class)) {
            // Only create runs before the page event, so the load begins before the options menu
            // exists; the remaining steps and an idle loop then build the menu, which must still
            // show the indicator from the flag the client set.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).create();
            WebView web = webView(controller.get());
            shadowOf(web).getWebViewClient().onPageStarted(web, START, null);
            controller.start().postCreate(null).resume().visible();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screen.getSimpleName(), 1, progressBars(controller.get()).size());
        }
    }

    @Test
    public void homeClosesScreenAndUnknownItemFallsThrough() {
        for (Class<? extends Activity> screen : List.of(Website59507.class, Website59511.class)) {
            Activity activity = start(screen, null).get();
            // An id no screen's menu uses must give false and leave the screen open.
            assertFalse(activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(12345)));
            assertFalse(activity.isFinishing());
            View home = activity.getWindow().getDecorView().findViewById(android.R.id.home);
            // The up view is taken two levels above the home icon; it must be enabled, and
            // clicking it must finish the screen.
            View up = (View) home.getParent().getParent();
            assertTrue(up.isEnabled());
            up.performClick();
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }

    @Test
    public void failedLoadShowsErrorDialog() {
        for (Class<? extends Activity> screen : SCREENS) {
            WebView web = webView(start(screen, null).get());
            // The clients ignore the code and description, so any values must bring up dialog 0.
            shadowOf(web).getWebViewClient().onReceivedError(web, -2, "host lookup", START);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("The page could not be loaded.", shadowOf(dialog).getMessage().toString());
            assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
            // Dismissed each round so the next screen's dialog is the latest and none stays open.
            dialog.dismiss();
        }
    }

    @Test
    public void downloadIsHandedToAnotherApp() {
        for (Class<? extends Activity> screen : List.of(Website59503.class, Website59508.class)) {
            Activity activity = start(screen, null).get();
            // The listener is the one the screen set on its WebView; it must start a VIEW intent
            // carrying the same URL.
            shadowOf(webView(activity)).getDownloadListener()
                    .onDownloadStart("http://localhost/file.pdf", "agent", "attachment", "application/pdf", 10);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(Uri.parse("http://localhost/file.pdf"), intent.getData());
        }
    }

    @Test
    public void geolocationIsAnsweredWithTheScreensFlag() throws Exception {
        for (Class<? extends Activity> screen : SCREENS) {
            for (boolean enabled : new boolean[] {false, true}) {
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen);
                // Set by reflection after construction but before setup, so onCreate reads the
                // value when it configures the WebView; getDeclaredField throws if a screen has no
                // such field.
                screen.getDeclaredField("geolocationEnabled").setBoolean(controller.get(), enabled);
                WebView web = webView(controller.setup().get());
                assertEquals(enabled, ((RoboWebSettings) web.getSettings()).getGeolocationEnabled());
                // Starts as the opposite of the expected answer so the assertion fails if the
                // callback never runs.
                boolean[] answer = {!enabled};
                shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://localhost",
                        (origin, allow, retain) -> answer[0] = allow);
                assertEquals(screen.getSimpleName(), enabled, answer[0]);
            }
        }
    }
}
