package com.beltatro.android_m.entity;

/**
 * Sizes handed to the web page: status bar and title bar heights in dp, and the screen density.
 */
public class ViewHeightEntity {

    private int statusBarHeight;
    private int titleBarHeight;
    private float density;

    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    public void setTitleBarHeight(int titleBarHeight) {
        this.titleBarHeight = titleBarHeight;
    }

    public void setDensity(float density) {
        this.density = density;
    }
}
