/*
 * Forwards a tap on button13 to SettingsActionsActivity.startButtonAssign with that button's view
 * id; it keeps no state of its own.
 */
package com.dordara.powertap;

import android.view.View;

class ButtonClick13Listener implements View.OnClickListener {
    final SettingsActionsActivity activity;

    ButtonClick13Listener(SettingsActionsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.startButtonAssign(R.id.button13);
    }
}
