/*
 * A long press on button16 passes its view id to SettingsActionsActivity.setPendingButton.
 * Returning true consumes the press, so no ordinary click follows.
 */
package com.dordara.powertap;

import android.view.View;

class ButtonLongClick16Listener implements View.OnLongClickListener {
    final SettingsActionsActivity activity;

    ButtonLongClick16Listener(SettingsActionsActivity activity) {
        this.activity = activity;
    }

    public boolean onLongClick(View v) {
        this.activity.setPendingButton(R.id.button16);
        return true;
    }
}
