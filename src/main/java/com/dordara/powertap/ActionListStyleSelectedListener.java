/*
 * Reacts to a choice in the list-style spinner of SettingsActionsActivity. It saves the spinner
 * position under pref_ActionListStyle and redraws the action list. Style 0 gets a one-pixel gray
 * divider, and any other style gets no divider height.
 */
package com.dordara.powertap;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;

class ActionListStyleSelectedListener implements AdapterView.OnItemSelectedListener {
    final SettingsActionsActivity activity;

    ActionListStyleSelectedListener(SettingsActionsActivity activity) {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        SharedPreferences.Editor prefs1 = this.activity.prefs.edit();
        prefs1.putInt("pref_ActionListStyle", this.activity.listStyleSpinner.getSelectedItemPosition());
        // commit() writes synchronously, so the stored style is in place before the list is
        // redrawn below.
        prefs1.commit();
        this.activity.actionListView.invalidateViews();
        if (this.activity.listStyleSpinner.getSelectedItemPosition() == 0) {
            this.activity.actionListView.setDivider(new ColorDrawable(this.activity.getResources().getColor(R.color.blackgray)));
            this.activity.actionListView.setDividerHeight(1);
            return;
        }
        this.activity.actionListView.setDividerHeight(0);
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
