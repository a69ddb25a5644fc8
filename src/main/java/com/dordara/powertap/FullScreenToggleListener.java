package com.dordara.powertap;

import android.view.View;
import android.widget.LinearLayout;

class FullScreenToggleListener implements View.OnClickListener {
    final SettingsActionsActivity activity;

    FullScreenToggleListener(SettingsActionsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        LinearLayout linPanelSettings = (LinearLayout) this.activity.findViewById(R.id.LinPanelSettings);
        // A visible panel gets hidden and the button offers to exit full screen; otherwise the
        // panel is shown and the full-screen label returns.
        if (linPanelSettings.getVisibility() == View.VISIBLE) {
            linPanelSettings.setVisibility(View.GONE);
            this.activity.fullScreenButton.setText(this.activity.getResources().getString(R.string.lblExitFullScreen));
            return;
        }
        linPanelSettings.setVisibility(View.VISIBLE);
        this.activity.fullScreenButton.setText(this.activity.getResources().getString(R.string.lblFullScreen));
    }
}
