/*
 * Plain public-field record for one label on a note picture.
 */
package com.beltatro.android_m.entity;

/**
 * 笔记图片上的一个商品标签。leftoffset、topoffset 是相对屏幕宽度的比例（都按宽度算）；
 * orientation 为 2 时标签朝左，否则朝右。
 */
public class InvitationPictureLabelListEntity {

    public int sid;
    public int type;
    public String label;
    public String productsid;
    public String supplysid;
    public int orientation;
    /**
     * Both offsets are text: parse them, then multiply by the screen width, e.g. "0.5" on a
     * 1080-pixel screen gives 540.
     */
    public String leftoffset;
    public String topoffset;
}
