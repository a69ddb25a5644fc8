/*
 * Click handler that opens the settings through the main activity's openSettings, the same call
 * that MainMenuClickListener makes.
 */
package com.dordara.powertap;

import android.view.View;

class SettingsOpenClickListener implements View.OnClickListener {
    final MainActivity activity;

    SettingsOpenClickListener(MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }

   public final void onClick(View view) {
       this.activity.openSettings();
    }
}
