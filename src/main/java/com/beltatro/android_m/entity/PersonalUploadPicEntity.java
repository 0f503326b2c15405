package com.beltatro.android_m.entity;

/**
 * Answer of a head picture upload: the stored picture and its small version.
 */
public class PersonalUploadPicEntity {

    public String headPic;
    public String headPicMini;
}
