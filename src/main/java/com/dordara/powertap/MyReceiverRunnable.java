/*
 * Runnable that calls MyReceiver's static restoreVolumeAndStop; run does not use the receiver it
 * holds.
 */
package com.dordara.powertap;

class MyReceiverRunnable implements Runnable {
    final MyReceiver receiver;

    MyReceiverRunnable(MyReceiver myReceiver) {
        this.receiver = myReceiver;
    }

    public final void run() {
        MyReceiver.restoreVolumeAndStop();
    }
}
