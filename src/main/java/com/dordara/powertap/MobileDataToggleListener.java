/*
 * Passes the state of the main activity's mobile data toggle to toggleMobileData on each click,
 * using the application context rather than the activity.
 */
package com.dordara.powertap;

import android.view.View;

class MobileDataToggleListener implements View.OnClickListener {
    final MainActivity activity;

    MobileDataToggleListener(MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }


    public final void onClick(View view) {

        if (this.activity.mobileDataToggle.isChecked())
            this.activity.toggleMobileData(activity.getApplicationContext(), true);
        else
            this.activity.toggleMobileData(activity.getApplicationContext(), false);
    }
}
