package com.beltatro.android_m.entity;

import java.util.List;

/**
 * Carries a list of note pictures in one Parcelable.
 */
public class PicAndLabelEntityTrans {

    private List<PicAndLabelEntity> fileData;

    public List<PicAndLabelEntity> getFileData() {
        return fileData;
    }
}
