// Stand-in for the HeZi marketing SDK's HzSDKEventType: the event a trigger reports.
package com.hdhz.hezisdk.enums;

public enum HzSDKEventType {
    LOGIN("login");

    private final String type;

    HzSDKEventType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
