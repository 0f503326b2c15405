package com.beltatro.android_m.entity;

import android.text.TextUtils;

import java.util.List;

/**
 * One filter group of the search (brand, price, shops, category or a sale attribute) with its
 * options. Two groups are equal when their names are.
 */
public class SaleAttributeNameVo {

    private String nameId;
    private String name;
    private String saleAttr;
    private List<SaleAttributeVo> saleVo;
    /** Group unfolded in the filter dialog. */
    private boolean nameIsChecked;

    public String getNameId() {
        return nameId;
    }

    public void setNameId(String nameId) {
        this.nameId = nameId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSaleAttr() {
        return saleAttr;
    }

    public void setSaleAttr(String saleAttr) {
        this.saleAttr = saleAttr;
    }

    public List<SaleAttributeVo> getSaleVo() {
        return saleVo;
    }

    public void setSaleVo(List<SaleAttributeVo> saleVo) {
        this.saleVo = saleVo;
    }

    public boolean isNameIsChecked() {
        return nameIsChecked;
    }

    public void setNameIsChecked(boolean nameIsChecked) {
        this.nameIsChecked = nameIsChecked;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SaleAttributeNameVo && TextUtils.equals(name, ((SaleAttributeNameVo) o).name);
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }
}
