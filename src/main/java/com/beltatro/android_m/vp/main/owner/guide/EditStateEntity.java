/*
 * Adds a numeric id and a state text to the wheel name passed to the base class.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import com.beltatro.android_m.entity.BaseWrapWheelString;

public class EditStateEntity extends BaseWrapWheelString {

    private int id;
    private String statecon;

    public EditStateEntity(String wheelName) {
        super(wheelName);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStatecon() {
        return statecon;
    }

    public void setStatecon(String statecon) {
        this.statecon = statecon;
    }

    /**
     * Equality and hashing use only id, so two entities with id 3 but different text or wheel
     * names count as equal, and a subclass instance never equals one of this class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EditStateEntity editStateEntity = (EditStateEntity) o;

        return id == editStateEntity.id;

    }

    @Override
    public int hashCode() {
        return id;
    }
}
