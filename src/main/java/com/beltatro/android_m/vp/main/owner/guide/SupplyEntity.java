/*
 * A supplier item for the wheel picker that wraps a display name; the no-argument constructor uses
 * an empty name.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import com.beltatro.android_m.entity.BaseWrapWheelString;

//商家
public class SupplyEntity extends BaseWrapWheelString {
    public SupplyEntity() {
        super("");
    }

    public SupplyEntity(String wheelName) {
        super(wheelName);
    }

    /**
     * Separate from the wheel name; it stays 0 unless setId is called.
     */
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
