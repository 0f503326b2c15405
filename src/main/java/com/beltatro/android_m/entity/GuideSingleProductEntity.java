/*
 * Holds one product's detail answer as a deep tree. data.body carries the name, prices, brand and
 * colorList; each colour carries its pictures and sizes, and each size carries its list of shops.
 * A screen reads it top down: pick a colour, show its proPicList, then list its proStanList and,
 * for a chosen size, its shopList. proDetailSid names the product detail, the same kind of id
 * whose stock GuideStockEntity counts. Every level only has getters, and a list the answer leaves
 * out stays null.
 */
package com.beltatro.android_m.entity;

import java.util.List;

/**
 * 导购看到的商品详情：价格、品牌、各颜色的图片和尺码，每个尺码可在哪些门店买到。
 */
public class GuideSingleProductEntity {

    private String code;
    private String errorMessage;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private BodyBean body;
        /**
         * promotions sits beside body rather than inside it and is plain text.
         */
        private String promotions;

        public BodyBean getBody() {
            return body;
        }

        public String getPromotions() {
            return promotions;
        }

        public static class BodyBean {

            private String productName;
            /**
             * Prices are ints here, so fractions of a unit cannot be held; offValue stays text.
             */
            private int currentPrice;
            private int originPrice;
            private String offValue;
            /**
             * weixinLink is kept as given; nothing here builds or checks it.
             */
            private String weixinLink;
            private BrandInfoBean brandInfo;
            private List<ColorListBean> colorList;

            public String getProductName() {
                return productName;
            }

            public int getCurrentPrice() {
                return currentPrice;
            }

            public int getOriginPrice() {
                return originPrice;
            }

            public String getOffValue() {
                return offValue;
            }

            public String getWeixinLink() {
                return weixinLink;
            }

            public BrandInfoBean getBrandInfo() {
                return brandInfo;
            }

            public List<ColorListBean> getColorList() {
                return colorList;
            }

            public static class BrandInfoBean {

                private String logoPict;

                public String getLogoPict() {
                    return logoPict;
                }
            }

            public static class ColorListBean {

                /**
                 * The colour's pictures and sizes hang off this same element, so choosing a colour
                 * selects both lists at once.
                 */
                private String proColorName;
                private List<ProPicListBean> proPicList;
                private List<ProStanListBean> proStanList;

                public String getProColorName() {
                    return proColorName;
                }

                public List<ProPicListBean> getProPicList() {
                    return proPicList;
                }

                public List<ProStanListBean> getProStanList() {
                    return proStanList;
                }

                /** 一张图片：目录加文件名 */
                public static class ProPicListBean {

                    private String proPictDir;
                    private String proPictName;

                    public String getProPictDir() {
                        return proPictDir;
                    }

                    public String getProPictName() {
                        return proPictName;
                    }
                }

                /** 一个尺码，proDetailSid 是它的商品明细 sid */
                public static class ProStanListBean {

                    /**
                     * This is a long rather than an int, so values above 2147483647 survive
                     * parsing; keep it long when passing it on.
                     */
                    private long proDetailSid;
                    private String proStanName;
                    private List<ShopListBean> shopList;

                    public long getProDetailSid() {
                        return proDetailSid;
                    }

                    public String getProStanName() {
                        return proStanName;
                    }

                    public List<ShopListBean> getShopList() {
                        return shopList;
                    }

                    public static class ShopListBean {

                        /**
                         * Only the name is kept for each shop, so two shops with the same name
                         * cannot be told apart.
                         */
                        private String shopName;

                        public String getShopName() {
                            return shopName;
                        }
                    }
                }
            }
        }
    }
}
