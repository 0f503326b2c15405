/*
 * Event carrying a Fragmentation-library SupportFragment in a public field, set by the constructor
 * for the receiver to act on.
 */
package com.beltatro.android_m.event;

import me.yokeyword.fragmentation.SupportFragment;

/** 启动一个兄弟页面
 */

public class StartBrotherEvent {
    public SupportFragment targetFragment;

    public StartBrotherEvent(SupportFragment targetFragment) {
        this.targetFragment = targetFragment;
    }
}
