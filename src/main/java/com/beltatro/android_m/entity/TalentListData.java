/*
 * Models one community note together with its author, its flags, its counters, its pictures and
 * its comments. Equality and hashing both depend only on sid, so a list or set treats any two
 * copies with the same sid as the same note. The same type also fills the camera slot of a photo
 * grid by setting camera to true.
 */
package com.beltatro.android_m.entity;

import java.util.List;

/**
 * One note (post) of the talent community. Flags are strings: "0" means no.
 * Two notes are equal when their sids are.
 */
public class TalentListData {

    private int sid;
    private String memberSid;
    private String account;
    private String nickName;
    private String headPicMini;
    private String isShopGuid;
    /**
     * isAttention and isPraise are independent strings. setIsPraise does not change praiseCount,
     * so when a like is toggled both setters have to be called.
     */
    private String isAttention;
    private String isPraise;
    private int praiseCount;
    private int commentCount;
    private String content;
    private List<InvitationPictureListEntity> invitationPictureList;
    private List<NoteReplyList> commentList;
    /** The camera slot of a photo grid, not a note. */
    private boolean camera;

    public int getSid() {
        return sid;
    }

    /**
     * Changing sid changes both equals and hashCode. If the note is already in a HashSet or used
     * as a HashMap key, it can no longer be found there.
     */
    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getMemberSid() {
        return memberSid;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadPicMini() {
        return headPicMini;
    }

    public String getIsShopGuid() {
        return isShopGuid;
    }

    public String getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }

    public String getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(String isPraise) {
        this.isPraise = isPraise;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getContent() {
        return content;
    }

    public List<InvitationPictureListEntity> getInvitationPictureList() {
        return invitationPictureList;
    }

    public List<NoteReplyList> getCommentList() {
        return commentList;
    }

    public boolean isCamera() {
        return camera;
    }

    public void setCamera(boolean camera) {
        this.camera = camera;
    }

    @Override
    public boolean equals(Object o) {
        // Only sid is compared, and sid defaults to 0. Every camera slot whose sid is never set is
        // therefore equal to every other such slot and to any note with sid 0.
        return o instanceof TalentListData && ((TalentListData) o).sid == sid;
    }

    @Override
    public int hashCode() {
        // Returning sid itself keeps hashing consistent with equals, because equal sids always
        // give equal hashes.
        return sid;
    }
}
