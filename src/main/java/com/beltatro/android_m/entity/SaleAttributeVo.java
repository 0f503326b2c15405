package com.beltatro.android_m.entity;

import android.text.TextUtils;

/**
 * One option of a search filter group: its id (goodsAndValId), label (value) and whether it is
 * checked. Two options are equal when their ids are.
 */
public class SaleAttributeVo {

    private String goods;
    private String goodsAndValId;
    private String value;
    private boolean checked;

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public String getGoodsAndValId() {
        return goodsAndValId;
    }

    public void setGoodsAndValId(String goodsAndValId) {
        this.goodsAndValId = goodsAndValId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SaleAttributeVo
                && TextUtils.equals(goodsAndValId, ((SaleAttributeVo) o).goodsAndValId);
    }

    @Override
    public int hashCode() {
        return goodsAndValId == null ? 0 : goodsAndValId.hashCode();
    }
}
