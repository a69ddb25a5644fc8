/*
 * Finishes the main activity when the phone starts ringing or a call goes off hook; the idle state
 * and any unknown state leave it open.
 */
package com.dordara.powertap;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class MainPhoneStateListener extends PhoneStateListener {
    final MainActivity activity;
    public MainPhoneStateListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                //A call is dialing, active or on hold
                activity.finish();
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                // A ringing call that is then answered reaches finish twice, once for each state.
                activity.finish();

                break;
            default:
                break;
        }
    }
}
