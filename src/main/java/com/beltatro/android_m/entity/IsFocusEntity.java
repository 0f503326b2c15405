package com.beltatro.android_m.entity;

/**
 * 是否已关注某品牌。flag 为 true 时 obj 是那条关注记录。
 */
public class IsFocusEntity {

    private boolean flag;
    private BrandInfo2 obj;

    public boolean isFlag() {
        return flag;
    }

    public BrandInfo2 getObj() {
        return obj;
    }
}
