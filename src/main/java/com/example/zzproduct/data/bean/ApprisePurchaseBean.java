/*
 * Nests each usable coupon as a validDatas entry, then couponRecord, then coupon, with the
 * discount for this purchase beside the record.
 */
package com.example.zzproduct.data.bean;

import java.util.List;

import lombok.Data;

/**
 * Desc 本次采购可用的优惠券 (couponrecord/apprisePurchase)
 */
@Data
public class ApprisePurchaseBean {
    private int code;
    private boolean success;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean {
        private List<ValidDatasBean> validDatas;

        @Data
        public static class ValidDatasBean {
            /**
             * Amounts here are strings, so callers parse them before any arithmetic.
             */
            private String discountAmount;
            private CouponRecordBean couponRecord;

            @Data
            public static class CouponRecordBean {
                private String id;
                private CouponBean coupon;

                @Data
                public static class CouponBean {
                    /**
                     * type is a String here, while CoupontBean keeps it as int.
                     */
                    private String type;
                    private String withAmount;
                    private String usedAmount;
                    private String usedDiscount;
                }
            }
        }
    }
}
