/*
 * Starts adding a new action: editIndex -1 marks that no existing entry is being edited, the flags
 * pick a list choice over a button choice, and then the type dialog opens.
 */
package com.dordara.powertap;

import android.view.View;

class AddActionClickListener implements View.OnClickListener {
    final SettingsActionsActivity activity;

    AddActionClickListener(SettingsActionsActivity settingsActionsActivity) {
        super();
        this.activity = settingsActionsActivity;
    }

    public final void onClick(View view) {

        activity.editIndex= -1;
        activity.awaitingListPick = true;
        activity.awaitingButtonPick = false;
        activity.showActionTypeDialog();
    }
}
