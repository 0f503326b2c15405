package com.beltatro.android_m.entity;

/**
 * Signed payment order. For Alipay, sign is the whole signed order string. For WeChat the
 * entity is handed to the SDK as JSON, so it carries the SDK's request keys.
 */
public class PaySignEntity {

    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String sign;
}
