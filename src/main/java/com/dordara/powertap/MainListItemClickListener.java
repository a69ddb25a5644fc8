/*
 * Runs the action of a tapped row in the main list, reading the entry from the activity's adapter
 * by position; a null entry is skipped.
 */
package com.dordara.powertap;

import android.view.View;
import android.widget.AdapterView;

class MainListItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    MainListItemClickListener(MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }


    public final void onItemClick(AdapterView adapterView, View view,
                                  int position, long id) {
        PageData item = (PageData) this.activity.actionAdapter.getItem(position);
        if (item != null) {
            this.activity.performAction(item);
        }
    }
}
