/*
 * When a dialog is canceled, this clears both pending-target flags and resets editIndex to -1, a
 * value no list position takes, then dismisses the dialog.
 */
package com.dordara.powertap;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnCancelListener {
    final SettingsActionsActivity activity;

    DialogDismissListener(SettingsActionsActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        this.activity.awaitingListPick = false;
        this.activity.awaitingButtonPick = false;
        this.activity.editIndex = -1;
        dialog.dismiss();
    }
}
