package com.dordara.powertap;

import android.view.View;

class ButtonLongClick15Listener implements View.OnLongClickListener {
    final SettingsActionsActivity activity;

    ButtonLongClick15Listener(SettingsActionsActivity activity) {
        this.activity = activity;
    }

    /**
     * Long press makes button15 the pending button; returning true consumes the press, so no click
     * follows.
     */
    public boolean onLongClick(View v) {
        this.activity.setPendingButton(R.id.button15);
        return true;
    }
}
