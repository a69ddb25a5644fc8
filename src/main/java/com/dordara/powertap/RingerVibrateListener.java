/*
 * Vibrate toggle handler that mirrors RingerNormalListener: it unchecks sound, then sets vibrate
 * when checked or silent when cleared.
 */
package com.dordara.powertap;

import android.media.AudioManager;
import android.view.View;

class RingerVibrateListener implements View.OnClickListener {
    final MainActivity activity;

    RingerVibrateListener(MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }

    public final void onClick(View view) {

        // setChecked does not fire the other toggle's click listener, so the ringer mode set below
        // is the only one applied.
        this.activity.soundToggle.setChecked(false);
        if (this.activity.vibrateToggle.isChecked())
            this.activity.audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        else
            this.activity.audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);

    }
}
