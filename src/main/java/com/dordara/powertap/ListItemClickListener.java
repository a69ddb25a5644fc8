/*
 * A tap on an action list row marks the list as the pending target and clears the button flag. It
 * then records the row as editIndex and opens the action-type dialog, which sees these values.
 */
package com.dordara.powertap;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    final SettingsActionsActivity activity;

    ListItemClickListener(SettingsActionsActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.awaitingListPick = true;
        this.activity.awaitingButtonPick = false;

        this.activity.editIndex = position;
        this.activity.showActionTypeDialog();
    }
}
