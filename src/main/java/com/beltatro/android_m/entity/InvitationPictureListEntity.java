/*
 * Public-field picture record whose labels sit in the nested list, one entity per tag.
 */
package com.beltatro.android_m.entity;

import java.util.List;

/**
 * 笔记里的一张图片：原图 picture、缩略图 rarPicture 和图上的商品标签。
 */
public class InvitationPictureListEntity {

    public String picture;
    public String rarPicture;
    public List<InvitationPictureLabelListEntity> invitationPictureLabelList;
}
