package com.dordara.powertap;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.ContactsContract.CommonDataKinds;

/**
 * Answers the "select action" dialog by opening the matching picker. onActivityResult takes the
 * picked contact or app.
 */
class ActionTypeSelectListener implements DialogInterface.OnClickListener {
    final SettingsActionsActivity activity;

    ActionTypeSelectListener(SettingsActionsActivity activity) {
        this.activity = activity;
    }

    /**
     * Item 0 picks a phone number, item 1 an application that the launcher shows.
     */
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            Intent intent = new Intent(Intent.ACTION_PICK, CommonDataKinds.Phone.CONTENT_URI);
            this.activity.startActivityForResult(intent, SettingsActionsActivity.REQUEST_CONTACT);
        } else if (which == 1) {
            Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
            launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            Intent intent = new Intent(Intent.ACTION_PICK_ACTIVITY);
            intent.putExtra(Intent.EXTRA_INTENT, launcherIntent);
            this.activity.startActivityForResult(intent, SettingsActionsActivity.REQUEST_APP);
        }
    }
}
