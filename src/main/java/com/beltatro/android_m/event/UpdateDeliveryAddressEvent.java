/*
 * Event with two constructors that each set only one payload: a DeliveryAddressEntity or a refresh
 * flag.
 */
package com.beltatro.android_m.event;

import com.beltatro.android_m.entity.DeliveryAddressEntity;

/**收货地址修改后刷新收货地址包括我的收获地址列表
 */

public class UpdateDeliveryAddressEvent {

    private DeliveryAddressEntity bean ;

    public DeliveryAddressEntity getBean() {
        return bean;
    }

    /**
     * The bean stays null for events built here, so getBean returns null on them.
     */
    public UpdateDeliveryAddressEvent(boolean refreshList) {

        this.refreshList = refreshList;
    }

    /**
     * refreshList stays false for events built with an address, unless setRefreshList changes it
     * afterward.
     */
    public UpdateDeliveryAddressEvent(DeliveryAddressEntity bean) {

        this.bean = bean;
    }

    /** 添加、编辑、删除收货地址成功后,刷新收货地址列表*/
    private boolean refreshList;

    public boolean isRefreshList() {
        return refreshList;
    }

    public void setRefreshList(boolean refreshList) {
        this.refreshList = refreshList;
    }
}
