/*
 * Holds the cart list reply, split into valid and invalid row lists. Each row has its id, a buy
 * count as a string, an int status, the chosen product with its prices and minimum sale, and the
 * product info with name, image and a charge unit whose attrs carry name, value and unit name. The
 * row classes and everything they nest implement Serializable, so a whole row can be written with
 * Java serialization.
 */
package com.example.zzproduct.data.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ShopCartMyListBean {
    private int code;
    private boolean success;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean {
        private List<ValidDatasBean> validDatas;
        private List<InvalidDatasBean> invalidDatas;

        /**
         * status 1 正常, 2 规格失效需重新选择
         */
        @Data
        public static class ValidDatasBean implements Serializable {
            private String id;
            /**
             * buyNum and minimumSale are strings, so comparing them needs parsing first.
             */
            private String buyNum;
            private int status;
            private ProductBean product;
            private ProductInfoBean productInfo;

            @Data
            public static class ProductBean implements Serializable {
                private String id;
                private String sku;
                private String purchasePrice;
                private String vipPurchasePrice;
                private String minimumSale;
            }

            @Data
            public static class ProductInfoBean implements Serializable {
                private String id;
                private String name;
                private String image;
                private ChargeUnitBean chargeUnit;

                @Data
                public static class ChargeUnitBean implements Serializable {
                    /**
                     * A boxed Long here, while ShopDetailBean keeps the same id as a String.
                     */
                    private Long chargeUnitId;
                    private String chargeUnitName;
                    private String formula;
                    private List<AttrsBean> attrs;

                    @Data
                    public static class AttrsBean implements Serializable {
                        private String attrName;
                        private String attrVal;
                        private String attrUnitName;
                    }
                }
            }
        }

        /**
         * 已下架的行, 字段同 ValidDatasBean
         */
        public static class InvalidDatasBean extends ValidDatasBean {
        }
    }
}
