/*
 * Handles a two-item options dialog for one action, whose position is fixed when the listener is
 * built. Item 0 opens the edit dialog for that position. Item 1 clears whichever target the
 * activity flags as pending: it removes the list entry, or it resets the pending button to the
 * new-action label with a null tag.
 */
package com.dordara.powertap;

import android.content.DialogInterface;
import android.widget.Button;

class ActionOptionSelectListener implements DialogInterface.OnClickListener {
    final SettingsActionsActivity activity;
    private final int position;

    ActionOptionSelectListener(SettingsActionsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            this.activity.showActionEditDialog(this.position);
        } else if (which == 1) {
            // The two flags are checked independently, so with both set, item 1 removes the list
            // entry and also resets the button.
            if (this.activity.awaitingListPick) {
                this.activity.awaitingListPick = false;
                this.activity.actionList.remove(this.position);
                this.activity.actionListAdapter.notifyDataSetChanged();
                this.activity.updateListVisibility();
            }
            if (this.activity.awaitingButtonPick) {
                this.activity.awaitingButtonPick = false;
                Button button = (Button) this.activity.findViewById(this.activity.pendingButtonId);
                button.setText(this.activity.getResources().getString(R.string.lblNewAction));
                button.setTag(null);
            }
        }
    }
}
