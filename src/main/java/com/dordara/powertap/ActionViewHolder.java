/*
 * Caches the views of one list row, so ActionListAdapter looks them up once, when the row is
 * inflated, instead of on every redraw.
 */
package com.dordara.powertap;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class ActionViewHolder {
    final ActionListAdapter adapter;

    public CheckBox enabledBox;

    public  TextView modeView;

    public  TextView nameView;

    public  TextView jobView;

    public  ImageView iconView;


    public ActionViewHolder(ActionListAdapter parent, View layout) {
        adapter = parent;

        // Each lookup returns null if the layout lacks that id; the casts assume the widget types
        // that main_listview uses for these ids.
        enabledBox = (CheckBox) layout.findViewById(R.id.cbActionEnabled);
        modeView = (TextView) layout.findViewById(R.id.txtActionMode);
        nameView = (TextView) layout.findViewById(R.id.txtActionName);
        jobView = (TextView) layout.findViewById(R.id.txtActionJob);
        iconView = (ImageView)layout.findViewById(R.id.ActionImage);
    }
}
