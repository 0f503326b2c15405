package com.beltatro.android_m.entity;

/**
 * One comment on a note. A reply to another comment carries that comment's sid in commentSid
 * ("0" or empty otherwise) and its author in commentName.
 */
public class NoteReplyList {

    public int sid;
    /** Author of this comment. */
    public String nickName;
    public String content;
    /** "yyyy-MM-dd HH:mm:ss". */
    public String createTime;
    public String commentSid;
    public String commentName;
}
