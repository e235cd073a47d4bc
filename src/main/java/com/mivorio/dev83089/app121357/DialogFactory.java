package com.mivorio.dev83089.app121357;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Builds the screens' dialogs.
 */
public final class DialogFactory {

    private DialogFactory() {
    }

    /**
     * The dialog shown when a page could not be loaded.
     */
    public static Dialog createDialog(Activity activity) {
        // The activity is the dialog's context. The OK button has no listener, so pressing it only
        // dismisses the dialog.
        return new AlertDialog.Builder(activity)
                .setMessage(R.string.page_load_error)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
