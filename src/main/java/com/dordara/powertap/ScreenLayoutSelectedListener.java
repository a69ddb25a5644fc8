/*
 * Switches the settings screen between the buttons scroll area, the action list, or both,
 * following the layout spinner. It then has SettingsActionsActivity.updateListVisibility adjust
 * the list.
 */
package com.dordara.powertap;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

class ScreenLayoutSelectedListener implements AdapterView.OnItemSelectedListener {
    final SettingsActionsActivity activity;

    ScreenLayoutSelectedListener(SettingsActionsActivity activity) {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        LinearLayout listLayout = (LinearLayout) this.activity.findViewById(R.id.ListLayout);
        ScrollView buttonsLayout = (ScrollView) this.activity.findViewById(R.id.ScrollButtonsLayout);
        // Every branch below sets both views again, so this first hide is always overridden.
        buttonsLayout.setVisibility(View.GONE);
        // Position 0 shows buttons only, 1 shows both, and 2 shows the list only. Any other
        // position falls back to buttons only; for example, 3 hides the list.
        switch (adapterView.getSelectedItemPosition()) {
            case 0:
                buttonsLayout.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.GONE);
                break;
            case 1:
                buttonsLayout.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                buttonsLayout.setVisibility(View.GONE);
                listLayout.setVisibility(View.VISIBLE);
                break;
            default:
                buttonsLayout.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.GONE);
                break;
        }
        this.activity.updateListVisibility();
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
