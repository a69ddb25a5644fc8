/*
 * A long press on button18 passes its view id to SettingsActionsActivity.setPendingButton.
 * Returning true consumes the press, so no ordinary click follows.
 */
package com.dordara.powertap;

import android.view.View;

class ButtonLongClick18Listener implements View.OnLongClickListener {
    final SettingsActionsActivity activity;

    ButtonLongClick18Listener(SettingsActionsActivity activity) {
        this.activity = activity;
    }

    public boolean onLongClick(View v) {
        this.activity.setPendingButton(R.id.button18);
        return true;
    }
}
