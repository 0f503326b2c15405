package com.beltatro.android_m.entity;

/**
 * Count of the member's unread private messages.
 */
public class WrapMsgCountEntity {

    private int unread;

    public int getUnread() {
        return unread;
    }
}
