/*
 * A long press on a list row marks the list as the pending target, clears the button flag and
 * opens the options dialog for that row. Returning true consumes the press, so no item click
 * follows.
 */
package com.dordara.powertap;

import android.view.View;
import android.widget.AdapterView;

class ListItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final SettingsActionsActivity activity;

    ListItemLongClickListener(SettingsActionsActivity activity) {
        this.activity = activity;
    }

    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.awaitingListPick = true;
        this.activity.awaitingButtonPick = false;
        this.activity.showButtonOptionsDialog(position);
        return true;
    }
}
