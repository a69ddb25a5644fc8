/*
 * Forwards a tap on button16 to SettingsActionsActivity.startButtonAssign with that button's view
 * id; it keeps no state of its own.
 */
package com.dordara.powertap;

import android.view.View;

class ButtonClick16Listener implements View.OnClickListener {
    final SettingsActionsActivity activity;

    ButtonClick16Listener(SettingsActionsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.startButtonAssign(R.id.button16);
    }
}
