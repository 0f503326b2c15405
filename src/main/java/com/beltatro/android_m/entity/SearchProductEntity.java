/*
 * A read-only row of search results. Prices, the discount rate and the picture location are
 * returned exactly as received, and nothing in this class computes from them.
 */
package com.beltatro.android_m.entity;

/**
 * One product of a search result. offValue is the discount rate (0.85 = 15% off; 0 or 1 none).
 */
public class SearchProductEntity {

    private int productSid;
    private int supplySid;
    private String productName;
    /**
     * The current price is text, while originalPrice is a double, so a caller that compares the
     * two has to parse this one first.
     */
    private String cuPrice;
    private double originalPrice;
    private double offValue;
    /**
     * The picture directory and file name are kept apart; nothing here joins them into a path.
     */
    private String proPictDir;
    private String proPictName;

    public int getProductSid() {
        return productSid;
    }

    public int getSupplySid() {
        return supplySid;
    }

    public String getProductName() {
        return productName;
    }

    public String getCuPrice() {
        return cuPrice;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public double getOffValue() {
        return offValue;
    }

    public String getProPictDir() {
        return proPictDir;
    }

    public String getProPictName() {
        return proPictName;
    }
}
