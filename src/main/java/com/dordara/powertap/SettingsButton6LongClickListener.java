/*
 * Long-press handler that marks button6 as the pending button in the action settings; returning
 * true consumes the press, so no ordinary click follows.
 */
package com.dordara.powertap;

import android.view.View;

class SettingsButton6LongClickListener implements View.OnLongClickListener {
    final SettingsActionsActivity activity;

    SettingsButton6LongClickListener(SettingsActionsActivity settingsActionsActivity) {
        super();
        this.activity = settingsActionsActivity;
    }

    public final boolean onLongClick(View view) {
        activity.setPendingButton(R.id.button6);
        return true;
    }
}
