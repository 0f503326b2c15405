/*
 * Event carrying a failure count read through getFailedTimes; built with no argument, the count
 * stays at its initial -1.
 */
package com.beltatro.android_m.event;

/**刷新订单
 */

public class UpdateOrderEvent {
    private int failedTimes = -1;

    public int getFailedTimes() {
        return failedTimes;
    }

    public UpdateOrderEvent() {
    }


    public UpdateOrderEvent(int failedTimes) {
        this.failedTimes = failedTimes;
    }
}
