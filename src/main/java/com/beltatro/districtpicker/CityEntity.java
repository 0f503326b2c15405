/*
 * Holds a city's code and name as plain fields. Equality and hash use only the name, compared with
 * TextUtils.equals, so two cities with null names are equal and a different sid does not make them
 * differ.
 */
package com.beltatro.districtpicker;

import android.text.TextUtils;

/**
 * 城市：sid 为编号，city 为名称。相等与否只看名称。
 */
public class CityEntity {

    private String sid;
    private String city;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CityEntity)) {
            return false;
        }
        return TextUtils.equals(city, ((CityEntity) o).city);
    }

    @Override
    public int hashCode() {
        return city == null ? 0 : city.hashCode();
    }
}
