package com.beltatro.android_m.entity;

/**
 * One collected product sent to look up its supply: product sid and price.
 */
public class ParaBean {

    private String productSid;
    private String price;

    public ParaBean(String productSid, String price) {
        this.productSid = productSid;
        this.price = price;
    }
}
