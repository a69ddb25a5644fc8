/*
 * Forwards a tap on button8 to SettingsActionsActivity.startButtonAssign with that button's view
 * id; it keeps no other state.
 */
package com.dordara.powertap;

import android.view.View;

class ButtonClick8Listener implements View.OnClickListener {
    final SettingsActionsActivity activity;

    ButtonClick8Listener(SettingsActionsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.startButtonAssign(R.id.button8);
    }
}
