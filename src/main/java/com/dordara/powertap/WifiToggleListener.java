/*
 * Turns Wi-Fi on or off to match the main activity's Wi-Fi toggle on each click.
 */
package com.dordara.powertap;

import android.util.Log;
import android.view.View;

class WifiToggleListener implements View.OnClickListener {
    final MainActivity activity;

    WifiToggleListener(MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }

    public final void onClick(View view) {

        try {
            // The click has already flipped the toggle, so its checked state is the requested
            // Wi-Fi state.
            if (this.activity.wifiToggle.isChecked())
                this.activity.wifiManager.setWifiEnabled(true);
            else
                this.activity.wifiManager.setWifiEnabled(false);

        } catch (Exception e) {
            // Failures are logged under "screenON" and the toggle goes back to Wi-Fi's unchanged
            // state.
            Log.i("screenON", e.toString());
            this.activity.wifiToggle.setChecked(!this.activity.wifiToggle.isChecked());
        }

    }
}
