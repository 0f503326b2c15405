/*
 * Mutable message object. A sender sets status to one of the constants below and fills only the
 * fields that status uses, leaving the others at their defaults (null for strings, 0 for ints).
 * Receivers switch on getStatus and read the matching fields.
 */
package com.beltatro.android_m.event;

/**笔记（帖子）有变化时通知各列表：发布、删除、点赞、关注、评论，或用户登录/资料变化
 */

public class UpdateNoteEvent {

    /** 发布了新笔记，刷新列表 */
    public static final int ADD = 1;
    /** 删除笔记，noteId 为被删的笔记 */
    public static final int DELETE = 2;
    /** 点赞/取消点赞，noteId、flag、praisecount 有效 */
    public static final int PRAISE = 3;
    /** 关注/取消关注，userId、flag 有效 */
    public static final int ATTENTION = 5;
    /** 发表了评论，刷新列表并回到 position */
    public static final int COMMENT = 7;
    /** 用户登录或资料变化 */
    public static final int USER_LOGIN = 8;

    /**
     * Holds one of the constants above. The shown values are not contiguous, since no constant has
     * 4 or 6, so compare against the named constants rather than a range.
     */
    private int status;
    private String noteId;
    private String userId;
    private String flag;
    /**
     * Only meaningful with PRAISE, where it carries the new count to show; otherwise it stays 0.
     */
    private int praisecount;
    private int position;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNoteId() {
        return noteId;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public int getPraisecount() {
        return praisecount;
    }

    public void setPraisecount(int praisecount) {
        this.praisecount = praisecount;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
