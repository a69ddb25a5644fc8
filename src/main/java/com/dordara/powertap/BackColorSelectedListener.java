/*
 * Spinner listener for the heading colour: position 0 or any unknown value gives black, and 1 to 5
 * give blue, brown, dark blue, dark red and red, per ActionStore.applyBackColor.
 */
package com.dordara.powertap;

import android.view.View;
import android.widget.AdapterView;

class BackColorSelectedListener implements AdapterView.OnItemSelectedListener {
    final SettingsActionsActivity activity;

    BackColorSelectedListener(SettingsActionsActivity activity) {
        this.activity = activity;
    }

    /**
     * Each selection recolours the heading layout through actionStorage, keyed by the selected
     * position.
     */
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.actionStorage.applyBackColor(position, this.activity.getApplicationContext(), this.activity.headingLayout);
    }

    /**
     * Clearing the selection leaves the heading colour as it is.
     */
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
