/*
 * Forwards a tap on button15 to SettingsActionsActivity.startButtonAssign with that button's view
 * id; it keeps no state of its own.
 */
package com.dordara.powertap;

import android.view.View;

class ButtonClick15Listener implements View.OnClickListener {
    final SettingsActionsActivity activity;

    ButtonClick15Listener(SettingsActionsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.startButtonAssign(R.id.button15);
    }
}
