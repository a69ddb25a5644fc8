/*
 * Starts the launch intent from the main activity's action store, calling the activity's
 * disableKeyguard first; when the store returns null, the click does nothing.
 */
package com.dordara.powertap;

import android.content.Intent;
import android.view.View;

class LaunchIntentClickListener implements View.OnClickListener {
    final MainActivity activity;

    LaunchIntentClickListener(MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }

    public final void onClick(View view) {
        Intent intent = this.activity.actionStore.getLaunchIntent(this.activity.getApplicationContext());
        if (intent != null) {
            this.activity.disableKeyguard();
            this.activity.startActivity(intent);
        }
    }
}
