/*
 * Wheel picker entry that adds an int id to BaseWrapWheelString. The no-argument constructor
 * passes an empty name string to the parent.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import com.beltatro.android_m.entity.BaseWrapWheelString;

public class BrandsidEntity extends BaseWrapWheelString {

    private int id;

    public BrandsidEntity() {
        super("");
    }

    public BrandsidEntity(String wheelName) {
        super(wheelName);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
