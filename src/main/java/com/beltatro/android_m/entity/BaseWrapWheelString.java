/*
 * Base for wheel items such as BrandcouponsBean, which inherit wheelName as their label. The
 * no-arg constructor leaves it null.
 */
package com.beltatro.android_m.entity;

/**
 * 滚轮选择窗口(WheelSelectorWindow)的一项，wheelName 是滚轮上显示的文字。
 */
public class BaseWrapWheelString {

    private String wheelName;

    public BaseWrapWheelString() {
    }

    public BaseWrapWheelString(String wheelName) {
        this.wheelName = wheelName;
    }

    public String getWheelName() {
        return wheelName;
    }

    public void setWheelName(String wheelName) {
        this.wheelName = wheelName;
    }
}
