/*
 * Holds one order's detail: status codes, times, customer and address fields, money amounts as
 * strings, the order number, and a parentOrder flag with a list of child orders. Its product lines
 * inherit the list bean's product fields and add a remark and a delivery state.
 */
package com.example.zzproduct.data.bean;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
public class OdersDetailBean {
    private int code;
    private boolean success;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean {
        private int orderStatus;
        private int status;
        private String updateTime;
        private String createTime;
        private String customerName;
        private String customerPhone;
        private String province;
        private String city;
        private String area;
        private String street;
        private String address;
        private String originalMoney;
        private String couponMoney;
        private String totalMoney;
        private String remark;
        private String sn;
        private boolean parentOrder;
        private List<ProductListBean> productList;
        private List<ChildListBean> childList;

        /** A detail line: the list's product with its remark and delivery state (2 = 取消发货) */
        @Data
        @EqualsAndHashCode(callSuper = true)
        public static class ProductListBean extends OrdersBean.DataBean.RecordsBean.ProductListBean {
            /**
             * With callSuper set, equals and hashCode also compare the inherited product fields,
             * not only remark and isDelivery.
             */
            private String remark;
            private int isDelivery;
        }

        @Data
        public static class ChildListBean {
            private List<ProductListBeanX> productList;

            /**
             * The child orders' product entries subclass this detail line, so they also carry
             * remark and isDelivery.
             */
            public static class ProductListBeanX extends ProductListBean {
            }
        }
    }
}
