/*
 * Dialog click handler that clears both pending-target flags on SettingsActionsActivity, then
 * cancels the dialog, which also fires any cancel listener set on it.
 */
package com.dordara.powertap;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final SettingsActionsActivity activity;

    DialogCancelListener(SettingsActionsActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.awaitingListPick = false;
        this.activity.awaitingButtonPick = false;
        dialog.cancel();
    }
}
