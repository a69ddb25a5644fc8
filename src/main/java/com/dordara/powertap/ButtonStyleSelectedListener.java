/*
 * Spinner listener for the button-style choice on the settings screen: the selected position goes
 * unchanged to actionStorage.applyButtonStyle, once for each action button, with the application
 * context used for colour lookups. In ActionStore, positions 1 to 6 give blue, brown, dark blue,
 * dark red, ivory and red backgrounds, and 0 or any other value gives black. Only ivory (5)
 * switches the text to black; every other style keeps white text.
 */
package com.dordara.powertap;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps all 21 action buttons on one shared style.
 */
class ButtonStyleSelectedListener implements AdapterView.OnItemSelectedListener {
    /**
     * Read on every selection rather than copied at construction, so whichever button fields the
     * activity holds at that moment are the ones restyled.
     */
    final SettingsActionsActivity activity;

    /**
     * Keeps only the activity; no style is cached here.
     */
    ButtonStyleSelectedListener(SettingsActionsActivity activity) {
        this.activity = activity;
    }

    /**
     * The same position is passed to applyButtonStyle for every button. A button field added on
     * the activity also needs a line here, or it keeps its old style. Spinners also report their
     * initial selection, so this runs once when the spinner is first laid out.
     */
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Example: position 5 gives this button btn_ivory with black text, the same look the tests
        // expect on the main screen's button 1 after choosing style 5.
        this.activity.actionStorage.applyButtonStyle(position, this.activity.actionButton1, this.activity.getApplicationContext());
        this.activity.actionStorage.applyButtonStyle(position, this.activity.actionButton2, this.activity.getApplicationContext());
        this.activity.actionStorage.applyButtonStyle(position, this.activity.actionButton3, this.activity.getApplicationContext());
        this.activity.actionStorage.applyButtonStyle(position, this.activity.actionButton4, this.activity.getApplicationContext());
        this.activity.actionStorage.applyButtonStyle(position, this.activity.actionButton5, this.activity.getApplicationContext());
        this.activity.actionStorage.applyButtonStyle(position, this.activity.actionButton6, this.activity.getApplicationContext());
        this.activity.actionStorage.applyButtonStyle(position, this.activity.actionButton7, this.activity.getApplicationContext());
        this.activity.actionStorage.applyButtonStyle(position, this.activity.actionButton8, this.activity.getApplicationContext());
        this.activity.actionStorage.applyButtonStyle(position, this.activity.actionButton9, this.activity.getApplicationContext());
        this.activity.actionStorage.applyButtonStyle(position, this.activity.actionButton10, this.activity.getApplicationContext());
        this.activity.actionStorage.applyButtonStyle(position, this.activity.actionButton11, this.activity.getApplicationContext());
        this.activity.actionStorage.applyButtonStyle(position, this.activity.actionButton12, this.activity.getApplicationContext());
        this.activity.actionStorage.applyButtonStyle(position, this.activity.actionButton13, this.activity.getApplicationContext());
        this.activity.actionStorage.applyButtonStyle(position, this.activity.actionButton14, this.activity.getApplicationContext());
        this.activity.actionStorage.applyButtonStyle(position, this.activity.actionButton15, this.activity.getApplicationContext());
        this.activity.actionStorage.applyButtonStyle(position, this.activity.actionButton16, this.activity.getApplicationContext());
        this.activity.actionStorage.applyButtonStyle(position, this.activity.actionButton17, this.activity.getApplicationContext());
        this.activity.actionStorage.applyButtonStyle(position, this.activity.actionButton18, this.activity.getApplicationContext());
        this.activity.actionStorage.applyButtonStyle(position, this.activity.actionButton19, this.activity.getApplicationContext());
        this.activity.actionStorage.applyButtonStyle(position, this.activity.actionButton20, this.activity.getApplicationContext());
        // Each call touches only its own button, so the order 1 to 21 does not change the result.
        this.activity.actionStorage.applyButtonStyle(position, this.activity.actionButton21, this.activity.getApplicationContext());
    }

    /**
     * Clearing the selection leaves every button in its current style.
     */
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
