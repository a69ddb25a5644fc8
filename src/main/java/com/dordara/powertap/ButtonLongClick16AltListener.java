package com.dordara.powertap;

import android.view.View;

class ButtonLongClick16AltListener implements View.OnLongClickListener {
    final SettingsActionsActivity activity;

    ButtonLongClick16AltListener(SettingsActionsActivity activity) {
        this.activity = activity;
    }

    /**
     * Long press makes button16 the pending button; returning true consumes the press, so no click
     * follows.
     */
    public boolean onLongClick(View v) {
        this.activity.setPendingButton(R.id.button16);
        return true;
    }
}
