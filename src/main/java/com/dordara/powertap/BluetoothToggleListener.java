/*
 * Turns the Bluetooth adapter on or off to match the main activity's Bluetooth toggle.
 */
package com.dordara.powertap;

import android.bluetooth.BluetoothAdapter;
import android.view.View;

class BluetoothToggleListener implements View.OnClickListener {
    final MainActivity activity;
    private final BluetoothAdapter bluetoothAdapter;
    BluetoothToggleListener(MainActivity mainActivity, BluetoothAdapter adapter) {
        super();
        this.activity = mainActivity;
        this.bluetoothAdapter = adapter;
    }

    public final void onClick(View view) {

        // The toggle already holds its new state when the click arrives, so checked means enable.
        if (this.activity.bluetoothToggle.isChecked())
            bluetoothAdapter.enable();
        else
            bluetoothAdapter.disable();
    }
}
