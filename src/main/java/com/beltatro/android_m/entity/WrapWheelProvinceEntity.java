/*
 * Wheel entry whose name goes to BaseWrapWheelString, with a ProvinceEntity and a CityEntity
 * attached afterwards; both stay null until their setters run.
 */
package com.beltatro.android_m.entity;

import com.beltatro.districtpicker.CityEntity;
import com.beltatro.districtpicker.ProvinceEntity;

public class WrapWheelProvinceEntity extends BaseWrapWheelString {
    private ProvinceEntity province;
    private CityEntity entity;


    public WrapWheelProvinceEntity(String wheelName) {
        super(wheelName);
    }

    public ProvinceEntity getProvince() {
        return province;
    }

    public void setProvince(ProvinceEntity province) {
        this.province = province;
    }

    /**
     * getCityEntity and setCityEntity work on the field named entity.
     */
    public CityEntity getCityEntity() {
        return entity;
    }

    public void setCityEntity(CityEntity entity) {
        this.entity = entity;
    }
}
