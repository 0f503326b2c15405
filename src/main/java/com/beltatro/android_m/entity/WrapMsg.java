package com.beltatro.android_m.entity;

/**
 * Answer of the unread message count: success flag and body.data.
 */
public class WrapMsg {

    private boolean success;
    private Body body;

    public boolean isSuccess() {
        return success;
    }

    public Body getBody() {
        return body;
    }

    public static class Body {
        private WrapMsgCountEntity data;

        public WrapMsgCountEntity getData() {
            return data;
        }
    }
}
