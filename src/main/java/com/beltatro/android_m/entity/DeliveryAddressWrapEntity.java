/*
 * Setter-only wrapper around a list of DeliveryAddressEntity, stored by reference.
 */
package com.beltatro.android_m.entity;

import java.util.List;

/**
 * 收货地址列表的外层。
 */
public class DeliveryAddressWrapEntity {

    private List<DeliveryAddressEntity> list;

    public void setList(List<DeliveryAddressEntity> list) {
        this.list = list;
    }
}
