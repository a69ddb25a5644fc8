/*
 * Dialog click handler that keeps the main activity given to it; onClick ignores which and only
 * calls dismiss on the dialog it receives.
 */
package com.dordara.powertap;

import android.content.DialogInterface;

/**
 * Closes the dialog whichever button was pressed.
 */
class AboutDismissListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    AboutDismissListener(MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
