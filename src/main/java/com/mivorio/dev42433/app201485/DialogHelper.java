/*
 * Builds the shared About alert once per activity from onCreateDialog(0), then adjusts it before
 * each showing from onPrepareDialog.
 */
package com.mivorio.dev42433.app201485;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Builds the About dialog that every screen shows as its dialog 0.
 */
final class DialogHelper
{
    static Dialog createAboutDialog(Activity activity)
    {
        return new AlertDialog.Builder(activity)
            .setTitle(R.string.about)
            .setMessage(R.string.about_text)
            .setPositiveButton(android.R.string.ok, null)
            .create();
    }

    static void prepareAboutDialog(Dialog dialog)
    {
        // Runs before every showing, so a tap outside always dismisses it.
        dialog.setCanceledOnTouchOutside(true);
    }
}
