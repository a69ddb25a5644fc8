package com.dordara.powertap;

import android.view.View;

class SortClickListener implements View.OnClickListener {
    final SettingsActionsActivity activity;

    SortClickListener(SettingsActionsActivity activity) {
        this.activity = activity;
    }

    /**
     * Click handler that only calls SettingsActionsActivity.sortActionList; it holds no state
     * besides the activity reference.
     */
    public void onClick(View v) {
        this.activity.sortActionList();
    }
}
