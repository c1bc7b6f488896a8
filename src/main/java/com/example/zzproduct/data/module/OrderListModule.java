/*
 * Describes an order request: address, cart, coupon and remark, plus products that each carry a
 * quantity, supplier, remark and chosen attribute name, value and unit entries, with Lombok @Data
 * supplying accessors.
 */
package com.example.zzproduct.data.module;

import java.util.List;

import lombok.Data;

@Data
public class OrderListModule {

    private String addressId;
    private String shoppingCartId;
    private String couponId;
    private List<ProductListBean> productList;
    private String remark;

    @Data
    public static class ProductListBean {

        private String productId;
        private String productNum;
        private String supplierId;
        private String remark;
        private List<AttrsBean> attrs;

        @Data
        public static class AttrsBean {

            private String attrVal;
            private String attrName;
            private String attrUnitName;

        }
    }
}
