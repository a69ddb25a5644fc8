/*
 * Mutable holder for one action entry. LabelComparator sorts these entries, and buttons carry them
 * as tags. Every field starts null, and the accessors store and return values with no checks.
 */
package com.dordara.powertap;

import android.graphics.Bitmap;

public class PageData {
    private String label;
    private String action;
    private String packageName;
    private String tag;
    /**
     * This is a boxed Boolean, so getEnabled returns null until setEnabled is called.
     */
    private Boolean enabled;
    /**
     * The bitmap reference is kept exactly as passed to setIcon.
     */
    private Bitmap icon;
    private String extra;

    public String getLabel() {
        return this.label;
    }

    public void setIcon(Bitmap initIcon) {
        this.icon = initIcon;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getAction() {
        return this.action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Boolean getEnabled() {
        return this.enabled;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return this.extra;
    }

    public void setTag(String str) {
        this.tag = str;
    }

    public Bitmap getIcon() {
        return this.icon;
    }

    public String getTag() {
        return this.tag;
    }

}
