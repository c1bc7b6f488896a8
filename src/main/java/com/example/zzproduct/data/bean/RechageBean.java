/*
 * Holds a list of recharge tiers, each with its coupons.
 */
package com.example.zzproduct.data.bean;

import java.util.List;

import lombok.Data;

/**
 * Desc 充值档位: 满 overAmount 元赠 amount 元及优惠券
 */
@Data
public class RechageBean {
    private int code;
    private boolean success;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean {
        /**
         * overAmount is a boxed Long and may be null, while amount is a primitive long that reads
         * 0 when unset.
         */
        private Long overAmount;
        private long amount;
        private List<CouponListsBean> couponLists;

        @Data
        public static class CouponListsBean {
            private int num;
            private String couponName;
        }
    }
}
