/*
 * Click handler that passes each click to the main activity's updateScreenLight and keeps no state
 * of its own.
 */
package com.dordara.powertap;

import android.view.View;

class ScreenLightClickListener implements View.OnClickListener {
    final MainActivity activity;

    ScreenLightClickListener(MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }

   public final void onClick(View view) {
       this.activity.updateScreenLight();
    }
}
