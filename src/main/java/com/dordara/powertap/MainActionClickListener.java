/*
 * Runs the action attached as a tag to a clicked main-screen button.
 */
package com.dordara.powertap;

import android.view.View;
import android.widget.Button;

class MainActionClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainActionClickListener(MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }


    public final void onClick(View view) {

        int index = view.getId();
        // The button is looked up again by the clicked view's id; a button with no PageData tag is
        // ignored.
        Button b = (Button)activity.findViewById(index);

        PageData item = (PageData) b.getTag();
        if(item != null) {
            activity.performAction(item);
        }
    }
}
