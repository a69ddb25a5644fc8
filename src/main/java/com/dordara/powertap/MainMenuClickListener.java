/*
 * Click handler that opens the settings through the main activity's openSettings, the same call
 * that SettingsOpenClickListener makes.
 */
package com.dordara.powertap;

import android.view.View;

class MainMenuClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainMenuClickListener(MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }

   public final void onClick(View view) {
       this.activity.openSettings();
    }
}
