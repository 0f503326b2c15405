package com.beltatro.android_m.entity;

import java.util.List;

/**
 * A page of product search results, with the price ranges ("min-max", "*" open) and shops the
 * results can be filtered by.
 */
public class SearchResultEntity {

    private List<SearchProductEntity> esProducts;
    private List<String> prices;
    private List<String> shops;

    public List<SearchProductEntity> getEsProducts() {
        return esProducts;
    }

    public List<String> getPrices() {
        return prices;
    }

    public List<String> getShops() {
        return shops;
    }
}
