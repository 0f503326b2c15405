package com.beltatro.android_m.entity;

/**
 * 意见反馈的回答，失败时 desc 是服务端给出的原因。
 */
public class FeedBackEntity {

    public boolean success;
    public String desc;
}
