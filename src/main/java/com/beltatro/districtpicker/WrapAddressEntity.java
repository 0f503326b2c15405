/*
 * Wraps the province list of a response; the list stays null until it is set.
 */
package com.beltatro.districtpicker;

import java.util.List;

/**
 * 省市数据：provinceList
 */
public class WrapAddressEntity {

    private List<ProvinceEntity> provinceList;

    public List<ProvinceEntity> getProvinceList() {
        return provinceList;
    }

    public void setProvinceList(List<ProvinceEntity> provinceList) {
        this.provinceList = provinceList;
    }
}
