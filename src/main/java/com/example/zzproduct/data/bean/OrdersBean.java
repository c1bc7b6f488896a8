/*
 * Holds one page of orders: data gives the page count and each record's id, number, status, total,
 * product lines, a parentOrder flag and a childList. Each product line carries its count, image,
 * name, property text, price, unit name and a charge object whose attrs list holds attribute
 * values.
 */
package com.example.zzproduct.data.bean;

import java.util.List;

import lombok.Data;

@Data
public class OrdersBean {
    private int code;
    private boolean success;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean {
        private int pages;
        private List<RecordsBean> records;

        @Data
        public static class RecordsBean {
            private String id;
            private String sn;
            private int orderStatus;
            private String totalMoney;
            private boolean parentOrder;
            private List<ProductListBean> productList;
            private List<ChildListBean> childList;

            @Data
            public static class ProductListBean {
                private int productNum;
                private String productImg;
                private String productName;
                private String productPropVal;
                private String productPrice;
                private String productChargeUnitName;
                private ChargeVOBean chargeVO;

                @Data
                public static class ChargeVOBean {
                    private List<AttrsBean> attrs;

                    @Data
                    public static class AttrsBean {
                        private String attrVal;
                    }
                }
            }

            @Data
            public static class ChildListBean {
                private List<ProductListBean> productList;

                /**
                 * Subclasses the record's product line without adding fields, so child order lines
                 * parse and read exactly like top-level ones.
                 */
                public static class ProductListBean extends RecordsBean.ProductListBean {
                }
            }
        }
    }
}
