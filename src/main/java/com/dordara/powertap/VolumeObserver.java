/*
 * Reacts to content change notifications by treating a change in music volume as a key press. When
 * constructed, it moves the music volume one step away from either end, so that both an up press
 * and a down press can change it, and it remembers that value. On each change it compares the
 * current volume with that value. When that direction is enabled in preferences and
 * UpdateService.volumeKeysActive is set, it restores the volume, opens the main screen through
 * MyReceiver and clears the flag, so later changes do nothing.
 */
package com.dordara.powertap;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.preference.PreferenceManager;

public class VolumeObserver extends ContentObserver {
    Context context;
    int savedVolume;
    public VolumeObserver(Context appContext, Handler handler) {

        super(handler);
        context = appContext;
        loadPreferences(context);
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        // For example, with a maximum of 15, a saved 15 becomes 14, a saved 0 becomes 1, and a
        // saved 7 stays 7.
        if(MyReceiver.savedVolume==audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)){
            savedVolume=audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)-1;

        }
        else if(MyReceiver.savedVolume==0){
            savedVolume = 1;
        }else {
            savedVolume = MyReceiver.savedVolume;
        }

        // Flags 0 changes the volume without showing the system volume panel.
        audio.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                savedVolume,
                0);
    }

    @Override
    public boolean deliverSelfNotifications() {

        return super.deliverSelfNotifications();
    }
    /**
     * These values are read once, in the constructor, so settings changed after that are not seen
     * by this observer.
     */
    SharedPreferences preferences;
    Boolean powerVolUpEnabled, powerVolDownEnabled;
    /**
     * Volume up is on and volume down is off unless the user changed them, as in SettingsActivity.
     */
    private void loadPreferences(Context context){

        preferences = PreferenceManager.getDefaultSharedPreferences(context);


        powerVolUpEnabled = preferences.getBoolean("pref_ActivatePowerVolUp", true);
        powerVolDownEnabled = preferences.getBoolean("pref_ActivatePowerVolDown", false);
    }
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);

        // A zero delta falls through both branches and leaves everything as it is.
        int delta= savedVolume-currentVolume;

        if(delta>0) {
            // volume decreased
            if (UpdateService.volumeKeysActive == true && powerVolDownEnabled) {
                MyReceiver.restoreVolumeAndStop();
                MyReceiver.showActivatedAndOpenMain(context);
                UpdateService.volumeKeysActive = false;
            }
        }
        else if(delta<0) {
            // volume increased
            if (UpdateService.volumeKeysActive == true && powerVolUpEnabled) {
                MyReceiver.restoreVolumeAndStop();
                MyReceiver.showActivatedAndOpenMain(context);
                UpdateService.volumeKeysActive = false;
            }
        }


    }
}
