package com.beltatro.android_m.upgrade;

/**
 * 检查更新的结果：后台上最新的版本（BaseEntity 的 data）
 */
public class CheckResult {

    /**
     * 版本号，大于本机的 versionCode 时需要升级
     */
    public int versionCode;
    public String versionName;
    /**
     * 安装包地址
     */
    public String downloadUrl;
    /**
     * 更新说明
     */
    public String description;
    /**
     * 是否必须升级（不能取消）
     */
    public boolean forceUpgrade;
}
