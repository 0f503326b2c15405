/*
 * Immutable holder for one push message's content text, built by getPushMessage from a
 * MiPushMessage extra.
 */
package com.beltatro.android_m.push;

public class PushMessage {

    private final String content;

    public PushMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
