/*
 * Forwards a tap on button2 to SettingsActionsActivity.startButtonAssign with that button's view
 * id; it keeps no other state.
 */
package com.dordara.powertap;

import android.view.View;

class ButtonClick2Listener implements View.OnClickListener {
    final SettingsActionsActivity activity;

    ButtonClick2Listener(SettingsActionsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.startButtonAssign(R.id.button2);
    }
}
