/*
 * Holds a product listing result as plain data marked up for Gson: a list of ProductBean rows and
 * a list of BrandcouponsBean entries, each reached through getters and setters. Each ProductBean
 * carries its ids, prices, stock and display strings plus a sales list of SalesBeanX campaigns,
 * and each campaign may hold a ChannelMapBeanXX whose fields bind numeric JSON keys. No method
 * computes or checks anything; values pass through as parsed or set, so callers do any number
 * parsing, date handling and null checks.
 */
package com.beltatro.android_m.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SortProductEntity {


    /**
     * Null until set or parsed; getProduct hands back this same list object, so changes made
     * through it change this entity.
     */
    private List<ProductBean> product;
    /**
     * Stored and returned as given, like product, and stays null when never set.
     */
    private List<BrandcouponsBean> brandcoupons;


    public List<ProductBean> getProduct() {
        return product;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits by the caller show up
     * here.
     */
    public void setProduct(List<ProductBean> product) {
        this.product = product;
    }

    public List<BrandcouponsBean> getBrandcoupons() {
        return brandcoupons;
    }

    public void setBrandcoupons(List<BrandcouponsBean> brandcoupons) {
        this.brandcoupons = brandcoupons;
    }

    /**
     * One product row. Most identifiers and all prices and the quantity are strings, while sid and
     * channelMark are ints; an int left unset reads as 0, not null, so 0 cannot be told apart from
     * a missing value.
     */
    public static class ProductBean {

        /**
         * Identifiers such as shopSid and brandSid are strings, so compare them with equals, not
         * ==.
         */
        private String shopSid;
        private String brandSid;
        private int channelMark;
        private String erpCategorySid;
        private String stockTypeSid;
        private String erpBrandSid;
        private String colorName;
        private String sizeName;
        /**
         * Quantity kept as text; parse it before doing arithmetic, and expect null when the key
         * was absent.
         */
        private String qty;
        /**
         * Unlike the other ids, sid is an int; an absent value reads as 0.
         */
        private int sid;
        /**
         * Prices are text too, so comparing currentPrice with originalPrice needs parsing first:
         * comparing the strings directly orders "9.0" after "10.0", because '9' sorts after '1'.
         */
        private String currentPrice;
        private String pic;
        private String expressType;
        private String sku;
        private String detailSid;
        private String categorySid;
        private String category;
        private String originalPrice;
        /**
         * cartType and expressType are free strings; no set of allowed values is enforced here.
         */
        private String cartType;

        private String daogouNumber;
        private String name;
        private String supplySid;
        private String brand;
        /**
         * Campaigns attached to this product, in list order; null rather than empty when none were
         * given.
         */
        private List<SalesBeanX> sales;

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public String getColorName() {
            return colorName;
        }

        public void setColorName(String colorName) {
            this.colorName = colorName;
        }



        public String getShopSid() {
            return shopSid;
        }

        public void setShopSid(String shopSid) {
            this.shopSid = shopSid;
        }

        public String getBrandSid() {
            return brandSid;
        }

        public void setBrandSid(String brandSid) {
            this.brandSid = brandSid;
        }

        public String getErpCategorySid() {
            return erpCategorySid;
        }

        public void setErpCategorySid(String erpCategorySid) {
            this.erpCategorySid = erpCategorySid;
        }

        public String getErpBrandSid() {
            return erpBrandSid;
        }

        public void setErpBrandSid(String erpBrandSid) {
            this.erpBrandSid = erpBrandSid;
        }

        public String getSizeName() {
            return sizeName;
        }

        public void setSizeName(String sizeName) {
            this.sizeName = sizeName;
        }

        public String getQty() {
            return qty;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        public String getCurrentPrice() {
            return currentPrice;
        }

        public void setCurrentPrice(String currentPrice) {
            this.currentPrice = currentPrice;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getExpressType() {
            return expressType;
        }

        public void setExpressType(String expressType) {
            this.expressType = expressType;
        }

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public String getDetailSid() {
            return detailSid;
        }

        public void setDetailSid(String detailSid) {
            this.detailSid = detailSid;
        }

        public String getCategorySid() {
            return categorySid;
        }

        public void setCategorySid(String categorySid) {
            this.categorySid = categorySid;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }


        public String getCartType() {
            return cartType;
        }

        public void setCartType(String cartType) {
            this.cartType = cartType;
        }

        public String getDaogouNumber() {
            return daogouNumber;
        }

        public void setDaogouNumber(String daogouNumber) {
            this.daogouNumber = daogouNumber;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSupplySid() {
            return supplySid;
        }

        public void setSupplySid(String supplySid) {
            this.supplySid = supplySid;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getStockTypeSid() {
            return stockTypeSid;
        }

        public void setStockTypeSid(String stockTypeSid) {
            this.stockTypeSid = stockTypeSid;
        }


        public int getChannelMark() {
            return channelMark;
        }

        public void setChannelMark(int channelMark) {
            this.channelMark = channelMark;
        }

        public List<SalesBeanX> getSales() {
            return sales;
        }

        /**
         * Stores the list as given, with no copy or filter, so duplicates or null entries inside
         * stay as they are.
         */
        public void setSales(List<SalesBeanX> sales) {
            this.sales = sales;
        }

        /**
         * One campaign on a product: its ids, type, name, time windows, money thresholds and a
         * channel map. Every field is a bare value with a matching getter and setter; nothing here
         * checks that dates are ordered or that amounts are positive.
         */
        public static class SalesBeanX {

            private int sid;
            private int campaignSid;
            private String display;
            /**
             * channelInfo and memberInfo are raw strings with no structure imposed here, kept
             * apart from channelMap, which is an object with fixed keys.
             */
            private String channelInfo;
            private String memberInfo;
            private int campaignType;
            private String productName;
            private String name;
            /**
             * Start and end dates of the campaign and of the ticket are kept as raw strings; no
             * parsing or ordering check happens here, so callers parse them in whatever format the
             * data uses.
             */
            private String campaignStartDate;
            private String campaignEndDate;
            private String ticketStartDate;
            private String ticketEndDate;
            private String prefix;
            /**
             * goodsMoneyMin is an int while reduceMoney is a double: a threshold of 100 keeps no
             * fraction, but a reduction of 12.5 survives as 12.5.
             */
            private int goodsMoneyMin;
            private double reduceMoney;
            private String goodMsg;
            /**
             * needPoint and useCount are ints, so absent values read as 0 rather than as unknown.
             */
            private int needPoint;
            private int useCount;
            /**
             * Kept as an int rather than a boolean, so callers compare it against a number; an
             * absent value reads as 0.
             */
            private int isOverlying;
            /**
             * Null when the campaign carries no channel map; readers must check before calling its
             * getters.
             */
            private ChannelMapBeanXX channelMap;
            private int counterId;

            /**
             * Returns the maxReduceMoney field declared just below; Java lets accessors come
             * before their field, and Gson binds that field by its name like the other unannotated
             * fields.
             */
            public int getMaxReduceMoney() {
                return maxReduceMoney;
            }

            public void setMaxReduceMoney(int maxReduceMoney) {
                this.maxReduceMoney = maxReduceMoney;
            }

            private int maxReduceMoney;
            public int getSid() {
                return sid;
            }

            public void setSid(int sid) {
                this.sid = sid;
            }

            public String getChannelInfo() {
                return channelInfo;
            }

            public void setChannelInfo(String channelInfo) {
                this.channelInfo = channelInfo;
            }

            public int getCampaignType() {
                return campaignType;
            }

            public void setCampaignType(int campaignType) {
                this.campaignType = campaignType;
            }

            public String getCampaignEndDate() {
                return campaignEndDate;
            }

            public void setCampaignEndDate(String campaignEndDate) {
                this.campaignEndDate = campaignEndDate;
            }

            public String getMemberInfo() {
                return memberInfo;
            }

            public void setMemberInfo(String memberInfo) {
                this.memberInfo = memberInfo;
            }

            public int getUseCount() {
                return useCount;
            }

            public void setUseCount(int useCount) {
                this.useCount = useCount;
            }

            public int getNeedPoint() {
                return needPoint;
            }

            public void setNeedPoint(int needPoint) {
                this.needPoint = needPoint;
            }

            public int getCampaignSid() {
                return campaignSid;
            }

            public void setCampaignSid(int campaignSid) {
                this.campaignSid = campaignSid;
            }

            public ChannelMapBeanXX getChannelMap() {
                return channelMap;
            }

            public void setChannelMap(ChannelMapBeanXX channelMap) {
                this.channelMap = channelMap;
            }

            public int getCounterId() {
                return counterId;
            }

            public void setCounterId(int counterId) {
                this.counterId = counterId;
            }

            public double getReduceMoney() {
                return reduceMoney;
            }

            public void setReduceMoney(double reduceMoney) {
                this.reduceMoney = reduceMoney;
            }

            public String getGoodMsg() {
                return goodMsg;
            }

            public void setGoodMsg(String goodMsg) {
                this.goodMsg = goodMsg;
            }

            public int getIsOverlying() {
                return isOverlying;
            }

            public void setIsOverlying(int isOverlying) {
                this.isOverlying = isOverlying;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCampaignStartDate() {
                return campaignStartDate;
            }

            public void setCampaignStartDate(String campaignStartDate) {
                this.campaignStartDate = campaignStartDate;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getTicketStartDate() {
                return ticketStartDate;
            }

            public void setTicketStartDate(String ticketStartDate) {
                this.ticketStartDate = ticketStartDate;
            }

        /**
         * Still a member of SalesBeanX despite its shallower indent; it returns the campaign's
         * display field, not a ProductBean value.
         */
        public String getDisplay() {
            return display;
        }

        public void setDisplay(String display) {
            this.display = display;
        }

        public String getTicketEndDate() {
                return ticketEndDate;
            }

            public void setTicketEndDate(String ticketEndDate) {
                this.ticketEndDate = ticketEndDate;
            }

            public String getPrefix() {
                return prefix;
            }

            public void setPrefix(String prefix) {
                this.prefix = prefix;
            }

            public int getGoodsMoneyMin() {
                return goodsMoneyMin;
            }

            public void setGoodsMoneyMin(int goodsMoneyMin) {
                this.goodsMoneyMin = goodsMoneyMin;
            }

        /**
         * Nested inside SalesBeanX. Its fields bind the JSON keys "0", "1", "16", "26" and "27"
         * through SerializedName, because those keys cannot be Java field names; any other key in
         * that object is dropped by Gson when parsing.
         */
        public static class ChannelMapBeanXX {

            /**
             * Each value is a string even though its key is numeric; the number is only the JSON
             * name.
             */
            @SerializedName("0")
                private String _$0;
            @SerializedName("1")
                private String _$1;
            @SerializedName("16")
                private String _$16;
            @SerializedName("26")
                private String _$26;

                /**
                 * The accessors for _$27 come before its field, which is declared below with its
                 * SerializedName; the binding sits on the field, so moving these methods changes
                 * nothing.
                 */
                public String get_$27() {
                    return _$27;
                }

                public void set_$27(String _$27) {
                    this._$27 = _$27;
                }

                @SerializedName("27")
            private String _$27;

                public String get_$0() {
                    return _$0;
                }

                public void set_$0(String _$0) {
                    this._$0 = _$0;
                }

                public String get_$1() {
                    return _$1;
                }

                public void set_$1(String _$1) {
                    this._$1 = _$1;
                }

                public String get_$16() {
                    return _$16;
                }

                public void set_$16(String _$16) {
                    this._$16 = _$16;
                }

                public String get_$26() {
                    return _$26;
                }

                public void set_$26(String _$26) {
                    this._$26 = _$26;
                }

            }
        }
    }
}
