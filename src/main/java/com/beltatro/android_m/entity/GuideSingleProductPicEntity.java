/*
 * Pairs the uploaded pictures of one product with its product record. data.picture is the list of
 * picture entries and data.product holds the uploader. All values are read through getters, and a
 * missing list stays null.
 */
package com.beltatro.android_m.entity;

import java.util.List;

/**
 * 导购上传的某商品图片，以及上传它的导购(operationPeople)。
 */
public class GuideSingleProductPicEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<PictureBean> picture;
        private ProductBean product;

        public List<PictureBean> getPicture() {
            return picture;
        }

        public ProductBean getProduct() {
            return product;
        }

        public static class PictureBean {

            /**
             * Only the big version of each picture is kept.
             */
            private String bigPicture;

            public String getBigPicture() {
                return bigPicture;
            }
        }

        public static class ProductBean {

            private String operationPeople;

            public String getOperationPeople() {
                return operationPeople;
            }
        }
    }
}
