/*
 * Paged coupon records, each with a validity window and its coupon's terms.
 */
package com.example.zzproduct.data.bean;

import java.util.List;

import lombok.Data;

@Data
public class CoupontBean {
    private int code;
    private boolean success;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean {
        private List<Records> records;

        @Data
        public static class Records {
            /**
             * Validity bounds come as strings, not parsed dates.
             */
            private String validStartTime;
            private String validEndTime;
            private Coupon coupon;

            @Data
            public static class Coupon {
                /**
                 * type and used are ints here, unlike the string type in ApprisePurchaseBean.
                 */
                private int type;
                /**
                 * Amounts are strings, so parse them before comparing or adding.
                 */
                private String usedAmount;
                private String usedDiscount;
                private String withAmount;
                private String name;
                private int used;
                private String categoryName;
                private String remark;
                private boolean open;
            }
        }
    }
}
