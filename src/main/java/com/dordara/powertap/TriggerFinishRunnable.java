/*
 * Task that finishes the trigger activity unless the activity's powerPressed flag is set when the
 * task runs.
 */
package com.dordara.powertap;

class TriggerFinishRunnable implements Runnable {
    final TriggerActivity activity;

    TriggerFinishRunnable(TriggerActivity triggerActivity) {
        this.activity = triggerActivity;
    }

    public final void run() {
        if (activity.powerPressed == false)
            activity.finish();

    }
}
