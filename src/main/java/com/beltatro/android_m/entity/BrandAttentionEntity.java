package com.beltatro.android_m.entity;

/**
 * 用户关注的一个品牌。sid 是关注记录的 sid，brandSid 是品牌本身的 sid。
 */
public class BrandAttentionEntity {

    public String sid;
    public String brandSid;
    public String brandName;
    public String brandPictUrl;
}
