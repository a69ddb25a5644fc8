/*
 * A long press on button19 passes its view id to SettingsActionsActivity.setPendingButton.
 * Returning true consumes the press, so no ordinary click follows.
 */
package com.dordara.powertap;

import android.view.View;

class ButtonLongClick19Listener implements View.OnLongClickListener {
    final SettingsActionsActivity activity;

    ButtonLongClick19Listener(SettingsActionsActivity activity) {
        this.activity = activity;
    }

    public boolean onLongClick(View v) {
        this.activity.setPendingButton(R.id.button19);
        return true;
    }
}
