/*
 * A tree node for administrative areas, filled through its setters; subData holds the child areas,
 * so a province's list holds its cities and each city's list holds its districts. Equality and
 * hashing use only the numeric id, so two nodes with the same id but different names or children
 * count as one entry in a set or as one map key.
 */
package com.beltatro.districtpicker;

import java.util.List;

/**
 * 一个地区（省 type "2"、市 "3"、区 "4"），subData 为下级地区。相等与否只看 id。
 */
public class AreaInfoBean {

    private int id;
    private String name;
    private int parentId;
    private String sort;
    private String type;
    /**
     * May be null for an area with no children; nothing here replaces it with an empty list.
     */
    private List<AreaInfoBean> subData;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<AreaInfoBean> getSubData() {
        return subData;
    }

    public void setSubData(List<AreaInfoBean> subData) {
        this.subData = subData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AreaInfoBean)) {
            return false;
        }
        return id == ((AreaInfoBean) o).id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
