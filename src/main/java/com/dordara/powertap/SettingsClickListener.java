/*
 * Click handler in the settings screen that opens the action settings through SettingsActivity's
 * openActionSettings method.
 */
package com.dordara.powertap;

import android.view.View;

class SettingsClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsClickListener(SettingsActivity settingsActivity) {
        super();
        this.activity = settingsActivity;
    }

    public final void onClick(View view) {
        activity.openActionSettings();
    }
}
