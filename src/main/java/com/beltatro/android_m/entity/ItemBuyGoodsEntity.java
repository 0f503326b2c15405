package com.beltatro.android_m.entity;

/**
 * 发笔记时可以标注到图片上的一件商品。
 * picUrl 为完整地址，或与 proPictName 合成图片路径；merchantNo 是供应商 sid，goodsNo 是商品 sid。
 */
public class ItemBuyGoodsEntity {

    public String goodsName;
    public String goodsNo;
    public String merchantNo;
    public String retailPrice;
    public String picUrl;
    public String proPictName;
}
