/*
 * Click handler that passes each click to the main activity's updateCompassVisibility and keeps no
 * state of its own.
 */
package com.dordara.powertap;

import android.view.View;

class CompassClickListener implements View.OnClickListener {
    final MainActivity activity;

    CompassClickListener(MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }

   public final void onClick(View view) {
       this.activity.updateCompassVisibility();
    }
}
