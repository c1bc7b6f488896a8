/*
 * Holds a product detail reply: image URLs, the product info with price ranges and a charge unit,
 * the list of sellable variants, sale and parameter property names, parameter values, introduction
 * blocks and a favourite flag. Each variant lists its sale property value ids and names.
 * IntroductionsBean is nested in the outer class, not in DataBean, so it is referenced as
 * ShopDetailBean.IntroductionsBean.
 */
package com.example.zzproduct.data.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ShopDetailBean {
    private int code;
    private boolean success;
    private String msg;
    /**
     * The outer class is not Serializable, although DataBean and IntroductionsBean are, so only
     * data and what it holds can be serialized.
     */
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {
        private List<ImagesBean> images;
        private ProductInfoBean productInfo;
        private List<ProductsBean> products;
        private List<String> salePropKeyNames;
        private List<String> paramPropKeyNames;
        private List<String> paramVals;
        private List<IntroductionsBean> introductions;
        private boolean myFavourite;

        @Data
        public static class ImagesBean implements Serializable {
            private String url;
        }

        @Data
        public static class ProductInfoBean implements Serializable {
            private String name;
            private String image;
            /**
             * The price bounds are strings; min and max come for both the regular and the vip
             * price.
             */
            private String minPurchasePrice;
            private String maxPurchasePrice;
            private String minVipPurchasePrice;
            private String maxVipPurchasePrice;
            private ChargeUnitBean chargeUnit;

            @Data
            public static class ChargeUnitBean implements Serializable {
                /**
                 * A String here, unlike the Long in the cart bean.
                 */
                private String chargeUnitId;
                private String chargeUnitName;
                private String chargeWayName;
                private String formula;
                private List<AttrsBean> attrs;

                @Data
                public static class AttrsBean implements Serializable {
                    private String attrName;
                    private String attrUnitName;
                }
            }
        }

        @Data
        public static class ProductsBean implements Serializable {
            private String id;
            private String image;
            private String purchasePrice;
            private String vipPurchasePrice;
            private String minimumSale;
            private List<String> salePropValIds;
            private List<String> salePropValNames;
        }
    }

    @Data
    public static class IntroductionsBean implements Serializable {
        private int contentType;
        private String content;
    }
}
