/*
 * Event carrying a single public boolean flag given at construction.
 */
package com.beltatro.android_m.event;

/**重置最大最小积分
 */

public class ResetMaxAndMinEvent {

    public boolean reset;

    public ResetMaxAndMinEvent(boolean reset) {
        this.reset = reset;
    }
}
