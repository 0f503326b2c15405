package com.beltatro.android_m.entity;

import java.util.List;

/**
 * Carries a note's picture list in one Parcelable, for the big picture viewer.
 */
public class TransInvitationPictureList {

    private List<InvitationPictureListEntity> invitationPictureList;

    public List<InvitationPictureListEntity> getInvitationPictureList() {
        return invitationPictureList;
    }

    public void setInvitationPictureList(List<InvitationPictureListEntity> invitationPictureList) {
        this.invitationPictureList = invitationPictureList;
    }
}
