/*
 * Cubic easing curves in which end is the change added to start, so each one gives start at time 0
 * and start plus end at time equal to duration.
 */
package com.beltatro.android_m.widget.labelview;

public class Cubic implements  Easing{

    public double easeOut(double time, double start, double end, double duration) {
        return end * ((time = time / duration - 1) * time * time + 1) + start;
    }

    public double easeIn(double time, double start, double end, double duration) {
        return end * (time /= duration) * time * time + start;
    }

    public double easeInOut(double time, double start, double end, double duration) {
        // Time is measured in half-durations, so values below 1 cover the first half: time 0.25
        // over duration 1 becomes 0.5 and gives end/2*0.125+start.
        if ((time /= duration / 2) < 1)
            return end / 2 * time * time * time + start;
        return end / 2 * ((time -= 2) * time * time + 2) + start;
    }

}
