/*
 * Forwards a tap on button17 to SettingsActionsActivity.startButtonAssign with that button's view
 * id; it keeps no state of its own.
 */
package com.dordara.powertap;

import android.view.View;

class ButtonClick17Listener implements View.OnClickListener {
    final SettingsActionsActivity activity;

    ButtonClick17Listener(SettingsActionsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.startButtonAssign(R.id.button17);
    }
}
