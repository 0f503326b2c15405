/*
 * Holds a province's code, name and city list. Equality and hash use only the name, so two
 * provinces with the same name but different sid or cities are equal.
 */
package com.beltatro.districtpicker;

import android.text.TextUtils;

import java.util.List;

/**
 * 省份：sid 为编号，province 为名称，cityList 为下属城市。相等与否只看名称。
 */
public class ProvinceEntity {

    private String sid;
    private String province;
    /**
     * Read by CharacterPickerView to fill its city wheel; when it is null, the wheel shows a
     * single blank city.
     */
    private List<CityEntity> cityList;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public List<CityEntity> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityEntity> cityList) {
        this.cityList = cityList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProvinceEntity)) {
            return false;
        }
        return TextUtils.equals(province, ((ProvinceEntity) o).province);
    }

    @Override
    public int hashCode() {
        return province == null ? 0 : province.hashCode();
    }
}
