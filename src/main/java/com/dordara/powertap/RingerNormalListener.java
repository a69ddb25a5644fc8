/*
 * Sound toggle handler: it unchecks vibrate, then sets the ringer to normal when sound is checked
 * or to silent when sound is cleared.
 */
package com.dordara.powertap;

import android.media.AudioManager;
import android.view.View;

class RingerNormalListener implements View.OnClickListener {
    final MainActivity activity;

    RingerNormalListener(MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }

    public final void onClick(View view) {

        // Sound and vibrate act as exclusive toggles, so turning either one off leaves the ringer
        // silent.
        this.activity.vibrateToggle.setChecked(false);
        if (this.activity.soundToggle.isChecked())
            this.activity.audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        else
            this.activity.audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);

    }
}
