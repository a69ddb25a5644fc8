package com.dordara.powertap;

import android.view.View;

class ButtonLongClick16AltListener implements View.OnLongClickListener {
    final SettingsActionsActivity activity;

    ButtonLongClick16AltListener(SettingsActionsActivity activity) {
        this.activity = activity;
    }

    /**
     * Also targets button16, the same as ButtonLongClick16Listener; returning true consumes the
     * press.
     */
    public boolean onLongClick(View v) {
        this.activity.setPendingButton(R.id.button16);
        return true;
    }
}
