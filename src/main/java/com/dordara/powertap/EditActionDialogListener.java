/*
 * Applies the text typed into an edit dialog as the new label of the pending target. For the list,
 * that is the entry at the fixed position; for the pending button, both its text and the label in
 * its PageData tag change.
 */
package com.dordara.powertap;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

class EditActionDialogListener implements DialogInterface.OnClickListener {
    final SettingsActionsActivity activity;
    private final int position;
    private final EditText textInput;

    EditActionDialogListener(SettingsActionsActivity activity, int position, EditText textInput) {
        this.activity = activity;
        this.position = position;
        this.textInput = textInput;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (this.activity.awaitingListPick) {
            this.activity.awaitingListPick = false;
            PageData update = (PageData) this.activity.actionList.get(this.position);
            update.setLabel(this.textInput.getText().toString());
            // set() stores back the same object it just changed; notifyDataSetChanged is what
            // makes the list show the new label.
            this.activity.actionList.set(this.position, update);
            this.activity.actionListAdapter.notifyDataSetChanged();
        }
        if (this.activity.awaitingButtonPick) {
            this.activity.awaitingButtonPick = false;
            Button button = (Button) this.activity.findViewById(this.activity.pendingButtonId);
            button.setText(this.textInput.getText().toString());
            // The pending button must already carry a PageData tag for this cast and label update
            // to work.
            PageData data = (PageData) button.getTag();
            data.setLabel(this.textInput.getText().toString());
            button.setTag(data);
        }
    }
}
