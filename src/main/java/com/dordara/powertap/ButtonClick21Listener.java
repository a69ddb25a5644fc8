/*
 * Forwards a tap on button21 to SettingsActionsActivity.startButtonAssign with that button's view
 * id; it keeps no state of its own.
 */
package com.dordara.powertap;

import android.view.View;

class ButtonClick21Listener implements View.OnClickListener {
    final SettingsActionsActivity activity;

    ButtonClick21Listener(SettingsActionsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.startButtonAssign(R.id.button21);
    }
}
