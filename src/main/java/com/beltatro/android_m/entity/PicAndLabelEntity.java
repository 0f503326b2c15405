package com.beltatro.android_m.entity;

import com.beltatro.android_m.widget.labelview.TagItem;

import java.util.List;

/**
 * One picture of a note being written, with the labels placed on it. picUrl is the local path
 * until the upload replaces it with the stored name; "showAdd" marks the add-picture slot.
 */
public class PicAndLabelEntity {

    public String picUrl;
    /** Stored name of the small picture, after upload. */
    public String smallPicture;
    public List<TagItem> TagItem;
}
