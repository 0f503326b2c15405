/*
 * Binds the shared BaseEntity envelope to an AreaList payload, so the envelope's data carries a
 * list of AreaInfoBean entries.
 */
package com.beltatro.android_m.entity;

import com.beltatro.commonlibrary.entity.BaseEntity;
import com.beltatro.districtpicker.AreaInfoBean;

import java.util.List;

/**
 * 本地 city.txt 中的省市区数据，外层与服务端回答相同（success、code、errorMessage、data）。
 */
public class AreaListApiEntity extends BaseEntity<AreaListApiEntity.AreaList> {

    public static class AreaList {

        private List<AreaInfoBean> list;

        public List<AreaInfoBean> getList() {
            return list;
        }
    }
}
