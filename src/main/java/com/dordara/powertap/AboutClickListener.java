/*
 * Click handler that has the main activity show its about dialog on each click; it keeps no state
 * of its own.
 */
package com.dordara.powertap;

import android.view.View;

class AboutClickListener implements View.OnClickListener {
    final MainActivity activity;

    AboutClickListener(MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }

   public final void onClick(View view) {
       this.activity.showAboutDialog();
    }
}
