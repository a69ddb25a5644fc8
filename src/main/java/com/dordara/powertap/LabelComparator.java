/*
 * Orders PageData entries by label, ignoring case. compare casts both raw arguments to PageData,
 * so the sorted collection must hold only PageData entries with non-null labels.
 */
package com.dordara.powertap;

import java.util.Comparator;

class LabelComparator implements Comparator {
    final SettingsActionsActivity activity;

    LabelComparator(SettingsActionsActivity activity) {
        this.activity = activity;
    }

    public int compareByLabel(PageData page1, PageData page2) {
        return page1.getLabel().compareToIgnoreCase(page2.getLabel());
    }

    public int compare(Object first, Object second) {
        return compareByLabel((PageData) first, (PageData) second);
    }
}
