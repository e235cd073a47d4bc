package com.mivorio.dev83089.app121357;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

/**
 * Action bar set-up shared by the screens: home icon, theme colour and the home item.
 */
public final class ActionBarHelper {

    private ActionBarHelper() {
    }

    /**
     * Returns the configured action bar theme: an index into R.array.action_bar_colors.
     */
    public static int getActionBarTheme(Activity activity) {
        return activity.getResources().getInteger(R.integer.action_bar_theme);
    }

    /**
     * Shows the icon as the action bar's logo or icon and makes the home item clickable.
     */
    public static void setHomeIcon(ActionBar actionBar, boolean useLogo, Drawable icon) {
        if (useLogo) {
            actionBar.setLogo(icon);
        } else {
            actionBar.setIcon(icon);
        }
        // Decides whether the bar draws the logo or the icon, so it has to match the branch above
        // that set the drawable.
        actionBar.setDisplayUseLogoEnabled(useLogo);
        // Without this the home item ignores clicks and handleMenuItem never receives
        // android.R.id.home.
        actionBar.setHomeButtonEnabled(true);
    }

    /**
     * Colours the action bar with the theme's colour. -1, or an index outside the colours, keeps
     * the default.
     */
    public static void applyTheme(Context context, ActionBar actionBar, int themeIndex) {
        TypedArray colors = context.getResources().obtainTypedArray(R.array.action_bar_colors);
        // The range check means -1, or any index past the last colour, leaves the bar's background
        // untouched.
        if (themeIndex >= 0 && themeIndex < colors.length()) {
            // The 0 default is used only when the entry holds no colour.
            actionBar.setBackgroundDrawable(new ColorDrawable(colors.getColor(themeIndex, 0)));
        }
        // The TypedArray has to be recycled after use, and this happens whether or not a colour
        // was applied.
        colors.recycle();
    }

    /**
     * Applies the theme again, as when the screen becomes visible. The action bar may be null.
     */
    public static void refreshTheme(ActionBar actionBar, int themeIndex) {
        if (actionBar != null) {
            applyTheme(actionBar.getThemedContext(), actionBar, themeIndex);
        }
    }

    /**
     * Handles the home item by closing the screen. Returns false for any other item.
     */
    public static boolean handleMenuItem(Activity activity, MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            activity.finish();
            return true;
        }
        return false;
    }
}
