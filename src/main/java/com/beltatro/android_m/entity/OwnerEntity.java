package com.beltatro.android_m.entity;

/**
 * Counts of the member's pending orders shown on the "mine" page.
 */
public class OwnerEntity {

    private int waitPayCount;
    private int waitPickCount;
    private int deliveringCount;

    public int getWaitPayCount() {
        return waitPayCount;
    }

    public int getWaitPickCount() {
        return waitPickCount;
    }

    public int getDeliveringCount() {
        return deliveringCount;
    }
}
