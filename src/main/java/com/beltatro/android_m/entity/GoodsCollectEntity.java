/*
 * Plain bag of public string fields; prices and the discount stay as text, so comparing them needs
 * parsing first.
 */
package com.beltatro.android_m.entity;

/**
 * 用户收藏的一件商品。supplySid 可能为空，此时界面另行查询商品的供应商。
 * offValue 是折扣（如 "0.8"），"0" 和 "1" 表示不打折。
 */
public class GoodsCollectEntity {

    public String productSid;
    public String supplySid;
    public String productName;
    public String picUrl;
    public String originalPrice;
    public String promotionPrice;
    public String offValue;
}
