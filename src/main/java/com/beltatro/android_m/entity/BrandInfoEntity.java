/*
 * Brand record in which sid and focus have setters, so the merged focus state can be written after
 * parsing. brandName and logoPict stay read-only.
 */
package com.beltatro.android_m.entity;

/**
 * 品牌信息。focus 不来自品牌接口，由关注查询的结果合并进来。
 */
public class BrandInfoEntity {

    private int sid;
    private String brandName;
    private String logoPict;
    /**
     * Defaults to false until a merge sets it.
     */
    private boolean focus;

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getLogoPict() {
        return logoPict;
    }

    public boolean isFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }
}
