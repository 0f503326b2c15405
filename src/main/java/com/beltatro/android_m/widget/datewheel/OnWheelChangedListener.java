package com.beltatro.android_m.widget.datewheel;

/**
 * Told when the current item of a {@link DateWheelView} changes.
 */
public interface OnWheelChangedListener {
    void onChanged(DateWheelView wheelView, int oldValue, int newValue);
}
