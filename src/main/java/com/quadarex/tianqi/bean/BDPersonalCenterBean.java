/*
 * Holds a pair of Android resource ids for one personal-center row. Both ids are set once in the
 * constructor and are only read after that.
 */
package com.quadarex.tianqi.bean;

/** A personal-center row: its icon (drawable id) and its name (string id). */
public class BDPersonalCenterBean {
    private final int icon;
    private final int name;

    public BDPersonalCenterBean(int icon, int name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public int getName() {
        return name;
    }
}
