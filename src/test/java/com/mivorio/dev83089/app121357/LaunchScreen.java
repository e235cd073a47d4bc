/*
 * Builds a screen through Robolectric with a MAIN intent that can carry the page extra, then
 * prints what it shows: its title, the URL last loaded in its WebView, the titles of the
 * action-bar buttons, the bar's painted colour and the last view of the content layout. The static
 * helpers here are imported by the two test classes, so a change to how a screen is started or
 * read back changes those tests too.
 */
package com.mivorio.dev83089.app121357;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.internal.view.menu.ActionMenuItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the screen named by -Dscreen (and -Dpage as its NAVIGATION_PAGE extra) the way the host
 * does, and prints what it shows. Not part of the test run: mvn -q test -Dtest=LaunchScreen
 * -Dscreen=Website59509 -Dpage=/index.html
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchScreen {

    /**
     * Must equal the extra name the screens read; with any other key every launch would open the
     * start page.
     */
    static final String PAGE_EXTRA = "com.mivorio.dev83089.app121357.NAVIGATION_PAGE";

    /** Starts a screen as the host does, with the page extra when it is not null. */
    static <T extends Activity> ActivityController<T> start(Class<T> screen, String page) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // A null page sends no extra at all, which is not the same intent as one carrying an empty
        // string.
        if (page != null) {
            intent.putExtra(PAGE_EXTRA, page);
        }
        // setup() drives create, start, postCreate, resume and visible in that order.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Idling the main looper runs work the screen posted during start-up before the caller
        // inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static WebView webView(Activity activity) {
        return activity.findViewById(R.id.webView1);
    }

    static String loadedUrl(Activity activity) {
        // The shadow records the URL given to the last load call, not what an engine rendered.
        return shadowOf(webView(activity)).getLastLoadedUrl();
    }

    /** The colour the action bar is painted with, or null when it keeps the theme's background. */
    static Integer actionBarColour(Activity activity) throws ReflectiveOperationException {
        // The action bar container is a framework view, so its id is looked up by name in the
        // android package.
        int id = Resources.getSystem().getIdentifier("action_bar_container", "id", "android");
        View container = activity.getWindow().getDecorView().findViewById(id);
        // The background is read from the private mBackground field by reflection, which throws
        // NoSuchFieldException if the framework class has no such field.
        Field background = container.getClass().getDeclaredField("mBackground");
        background.setAccessible(true);
        Drawable drawable = (Drawable) background.get(container);
        // Only a ColorDrawable gives a colour; any other background, such as the theme's own,
        // gives null.
        return drawable instanceof ColorDrawable ? ((ColorDrawable) drawable).getColor() : null;
    }

    /** The views of the given type under root, in layout order. */
    static <T extends View> List<T> findAll(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Depth-first with the parent before its children, so the list follows layout order.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(findAll(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    @Test
    public void launch() throws Exception {
        // Defaults to Website59503; the name is resolved in this class's package, and asSubclass
        // throws ClassCastException for a class that is not an Activity.
        String name = System.getProperty("screen", "Website59503");
        Class<? extends Activity> screen = Class.forName(getClass().getPackage().getName() + "." + name)
                .asSubclass(Activity.class);
        Activity activity = start(screen, System.getProperty("page")).get();
        View decor = activity.getWindow().getDecorView();

        System.out.println("screen:     " + name);
        System.out.println("title:      " + activity.getTitle());
        System.out.println("loaded url: " + loadedUrl(activity));
        // Only items shown as buttons in the bar are ActionMenuItemView; overflow items are not
        // printed.
        for (ActionMenuItemView item : findAll(decor, ActionMenuItemView.class)) {
            System.out.println("menu item:  " + item.getItemData().getTitle());
        }
        Integer colour = actionBarColour(activity);
        // %08X keeps the alpha byte, e.g. 0xFF1565C0 prints as #FF1565C0.
        System.out.println("action bar: " + (colour == null ? "theme default" : String.format("#%08X", colour)));
        LinearLayout content = activity.findViewById(R.id.contentLayout);
        // The last child is read because the ad banner is appended after the page.
        View banner = content.getChildAt(content.getChildCount() - 1);
        System.out.println("under page: " + banner.getClass().getSimpleName()
                + (banner instanceof TextView ? " \"" + ((TextView) banner).getText() + "\"" : ""));
    }
}
