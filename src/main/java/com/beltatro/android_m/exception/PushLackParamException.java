/*
 * Checked exception that carries a push message's topic, text, url, action and actiontype
 * alongside the error text, so whoever catches it can still build a notification from those
 * values. Every field is final and set only by the constructor.
 */
package com.beltatro.android_m.exception;

/**
 * 推送消息缺少参数（找不到目标页面）；带着消息内容，以便只显示一条通知
 */
public class PushLackParamException extends Exception {

    private final String topic;
    private final String msg;
    private final String url;
    private final String action;
    private final String actiontype;

    public PushLackParamException(String message, String topic, String msg, String url, String action, String actiontype) {
        // message becomes getMessage; the push fields are stored separately and never folded into
        // it.
        super(message);
        this.topic = topic;
        this.msg = msg;
        this.url = url;
        this.action = action;
        this.actiontype = actiontype;
    }

    public String getTopic() {
        return topic;
    }

    public String getMsg() {
        return msg;
    }

    public String getUrl() {
        return url;
    }

    public String getAction() {
        return action;
    }

    public String getActiontype() {
        return actiontype;
    }
}
