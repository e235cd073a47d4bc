package com.mivorio.dev83089.app121357;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Looks up button icons among the app's drawables by name.
 */
public class ButtonIconLoader {

    /**
     * Returns the drawable resource of the given name.
     */
    public Drawable getIcon(Context context, String name) {
        // The name is resolved at run time. An unknown name gives id 0, and getDrawable then
        // throws Resources.NotFoundException.
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return context.getResources().getDrawable(id);
    }
}
