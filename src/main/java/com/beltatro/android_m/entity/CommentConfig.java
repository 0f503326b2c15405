/*
 * Mutable holder with four public fields and no logic; callers set and read the fields directly.
 */
package com.beltatro.android_m.entity;

/**
 * 评论输入框的状态：回复哪一条评论（replyUser）以及它在列表中的位置。
 */
public class CommentConfig {

    public enum Type {
        REPLY
    }

    public int circlePosition;
    public int commentPosition;
    public Type commentType;
    public NoteReplyList replyUser;
}
