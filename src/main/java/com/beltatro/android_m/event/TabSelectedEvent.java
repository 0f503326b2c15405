/*
 * Event carrying a tab position and a boolean flag; the one-argument constructor leaves the flag
 * false, the Java default.
 */
package com.beltatro.android_m.event;

/** 选择tab 事件
 */

public class TabSelectedEvent {
    public int position;

    /**是否显示首页的切换场景dialog*/
    public boolean allowHomeShowDialog;

    public TabSelectedEvent(int position) {
        this.position = position;
    }

    public TabSelectedEvent(int position, boolean showDialog) {
        this.position = position;
        this.allowHomeShowDialog = showDialog;
    }
}
