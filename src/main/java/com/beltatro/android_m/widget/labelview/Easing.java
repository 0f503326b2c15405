package com.beltatro.android_m.widget.labelview;

/**
 * Easing curve: the value at time, going from start to start + end over duration.
 */
public interface Easing {

    double easeOut(double time, double start, double end, double duration);

    double easeIn(double time, double start, double end, double duration);

    double easeInOut(double time, double start, double end, double duration);
}
