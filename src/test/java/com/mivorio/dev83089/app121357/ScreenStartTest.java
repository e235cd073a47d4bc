/*
 * Starts each screen as the host does and checks its first state: the title, home icon, start page
 * or page from the extra, state kept over recreation, the configured bar colour and its repaint
 * after a restart, the lifecycle log and the banner under the WebView. Several tests take one
 * screen from each client family, and fields such as themeIndex and actionBarTheme are set
 * straight on the instance to steer a case.
 */
package com.mivorio.dev83089.app121357;

import static com.mivorio.dev83089.app121357.LaunchScreen.actionBarColour;
import static com.mivorio.dev83089.app121357.LaunchScreen.loadedUrl;
import static com.mivorio.dev83089.app121357.LaunchScreen.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import adservice.AdBanner;

/** The screens as the host opens them. */
@RunWith(RobolectricTestRunner.class)
public class ScreenStartTest {

    /**
     * ScreenInteractionTest imports this list, so a screen added here is covered by the loops of
     * both classes.
     */
    static final List<Class<? extends Activity>> SCREENS = List.of(Website59503.class,
            Website59505.class, Website59506.class, Website59507.class, Website59508.class,
            Website59509.class, Website59510.class, Website59511.class);

    @Test
    public void everyScreenOpensWithTitleHomeIconAndStartPage() {
        for (Class<? extends Activity> screen : SCREENS) {
            Activity activity = start(screen, null).get();
            String name = screen.getSimpleName();
            assertEquals(name, activity.getTitle().toString());
            ImageView home = activity.getWindow().getDecorView().findViewById(android.R.id.home);
            // getCreatedFromResId gives the resource the home drawable was made from, which must
            // be R.drawable.button_grid.
            assertEquals(name, R.drawable.button_grid, shadowOf(home.getDrawable()).getCreatedFromResId());
            assertEquals("file:///android_asset/" + name + "/index.html", loadedUrl(activity));
        }
    }

    @Test
    public void givenPageIsLoadedAndEmptyExtraFallsBackToStartPage() {
        assertEquals("file:///android_asset/Website59503/index.html#top",
                loadedUrl(start(Website59503.class, "/index.html#top").get()));
        assertEquals("file:///android_asset/Website59509/index.html#top",
                loadedUrl(start(Website59509.class, "/index.html#top").get()));
        // An empty extra must act like no extra and open the start page.
        assertEquals("file:///android_asset/Website59510/index.html", loadedUrl(start(Website59510.class, "").get()));
    }

    @Test
    public void pageIsKeptOverRecreate() {
        ActivityController<Website59506> controller = start(Website59506.class, null);
        // Website59506 exposes its webView field, so history can be pushed straight into its
        // shadow.
        ShadowWebView visited = shadowOf(controller.get().webView);
        visited.pushEntryToHistory("file:///android_asset/Website59506/index.html");
        visited.pushEntryToHistory("file:///android_asset/Website59506/index.html#second");
        // recreate saves state, destroys and rebuilds the screen; the new WebView must load the
        // last entry and still be able to go back, so history is restored instead of the start
        // page being reloaded.
        Website59506 recreated = controller.recreate().get();
        assertEquals("file:///android_asset/Website59506/index.html#second", loadedUrl(recreated));
        assertTrue(recreated.webView.canGoBack());
        // The rest of the screen (views, action bar) is kept beside the WebView's state.
        for (Class<? extends Activity> screen : SCREENS) {
            Bundle saved = new Bundle();
            start(screen, null).saveInstanceState(saved);
            // The framework writes this key when it saves the view hierarchy, so its presence
            // shows each screen's save step reaches the framework.
            assertTrue(screen.getSimpleName(), saved.containsKey("android:viewHierarchyState"));
        }
    }

    @Test
    public void configuredThemeColoursActionBarAndIsReappliedOnStart() throws Exception {
        ActivityController<Website59511> controller = start(Website59511.class, null);
        // On first start the configured theme must paint the bar 0xFF1565C0.
        assertEquals(Integer.valueOf(0xFF1565C0), actionBarColour(controller.get()));
        // Changing themeIndex and going through stop and restart must repaint the bar, so the
        // colour is applied again on the way back and not only in onCreate; index 2 must give
        // 0xFFC62828.
        controller.get().themeIndex = 2;
        controller.pause().stop().restart();
        assertEquals(Integer.valueOf(0xFFC62828), actionBarColour(controller.get()));
    }

    @Test
    public void themeIndexOutsideColoursKeepsDefaultBar() throws Exception {
        ActivityController<Website59505> controller = Robolectric.buildActivity(Website59505.class);
        // Set before setup so onCreate uses it; 3 lies outside the colours array, so applyTheme
        // leaves the bar's default background and actionBarColour returns null.
        controller.get().actionBarTheme = 3;
        assertNull(actionBarColour(controller.setup().get()));
    }

    @Test
    public void lifecycleIsReportedAndScreenOpensWithoutAnimation() {
        ShadowLog.clear();
        ActivityController<Website59508> controller = start(Website59508.class, null);
        // 0 means no enter animation is pending, as the NONE transition calls
        // overridePendingTransition(0, 0).
        assertEquals(0, shadowOf(controller.get()).getPendingTransitionEnterAnimationResourceId());
        // The log must hold exactly one entry for each step, in lifecycle order.
        controller.pause().stop().destroy();
        List<String> steps = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ActivityLifecycleHelper.TAG)) {
            steps.add(item.msg);
        }
        assertEquals(List.of("start Website59508", "resume Website59508", "pause Website59508",
                "stop Website59508", "destroy Website59508"), steps);
    }

    @Test
    public void adBannerIsPutUnderThePage() {
        for (Class<? extends Activity> screen : List.of(Website59507.class, Website59510.class)) {
            Activity activity = start(screen, null).get();
            LinearLayout content = activity.findViewById(R.id.contentLayout);
            // Exactly two children: the WebView first, then the banner appended after it.
            assertEquals(2, content.getChildCount());
            assertSame(activity.findViewById(R.id.webView1), content.getChildAt(0));
            assertTrue(content.getChildAt(1) instanceof AdBanner);
        }
    }
}
