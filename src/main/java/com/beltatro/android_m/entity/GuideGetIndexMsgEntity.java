/*
 * Read-only response with a code, an error message and content nested two levels deep as
 * getData().getData(), which holds three picture lists. Each bean has a picture address, and the
 * seasonal and brand beans add a category or brand name.
 */
package com.beltatro.android_m.entity;

import java.util.List;

/**
 * 导购首页内容：轮播图、当季分类和品牌分类。
 */
public class GuideGetIndexMsgEntity {

    private String code;
    private String errorMessage;
    /**
     * Holds only another nested data level, so reaching the lists takes two getData() calls.
     */
    private DataBeanX data;

    public String getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {

            /**
             * Any of the three lists can be null if the response left it out.
             */
            private List<FocusPictureBean> focusPicture;
            private List<SeasonalPictureBean> seasonalPicture;
            private List<BrandPictureBean> brandPicture;

            public List<FocusPictureBean> getFocusPicture() {
                return focusPicture;
            }

            public List<SeasonalPictureBean> getSeasonalPicture() {
                return seasonalPicture;
            }

            public List<BrandPictureBean> getBrandPicture() {
                return brandPicture;
            }

            /** 轮播图 */
            public static class FocusPictureBean {

                /**
                 * Only a picture address, with no link or title.
                 */
                private String pictureAddress;

                public String getPictureAddress() {
                    return pictureAddress;
                }
            }

            /** 当季分类：分类名和它的图片 */
            public static class SeasonalPictureBean {

                /**
                 * No category id is carried, only its name.
                 */
                private String categoryName;
                private String pictureAddress;

                public String getCategoryName() {
                    return categoryName;
                }

                public String getPictureAddress() {
                    return pictureAddress;
                }
            }

            /** 品牌分类：品牌名和它的图片 */
            public static class BrandPictureBean {

                /**
                 * No brand id is carried, only the name.
                 */
                private String brandName;
                private String pictureAddress;

                public String getBrandName() {
                    return brandName;
                }

                public String getPictureAddress() {
                    return pictureAddress;
                }
            }
        }
    }
}
