/*
 * Keeps MyReceiver from opening the activity during a call. Ringing or off hook clears
 * showActivityOnTrigger and resets the triple click state, and a return to idle sets the flag
 * again.
 */
package com.dordara.powertap;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class ReceiverPhoneStateListener extends PhoneStateListener {
    final MyReceiver receiver;
    public ReceiverPhoneStateListener(MyReceiver myReceiver) {
        this.receiver = myReceiver;
    }
    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                //no call in progress, so the trigger may open the activity again
                receiver.showActivityOnTrigger = true;

                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                //A call is dialing, active or on hold
                receiver.showActivityOnTrigger = false;
                // Both in-call states reset the triple click state, so the counting MyReceiver
                // keeps starts over after the call.
                receiver.resetTripleClickState();
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                receiver.showActivityOnTrigger = false;
                receiver.resetTripleClickState();
                break;
            // Unknown states leave the flag as it was.
            default:
                break;
        }
    }
}
