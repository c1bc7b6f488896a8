package com.example.zzproduct.data.bean;

import java.util.List;

import lombok.Data;

@Data
public class ShopDetailCoupontBean {
    /**
     * Holds a page of coupon records: each gives its name, type, money thresholds as strings,
     * validity times, an int used field, the category name, and the user's take count with a take
     * limit.
     */
    private int code;
    private boolean success;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean {
        private List<RecordsBean> records;

        @Data
        public static class RecordsBean {
            private String id;
            private String name;
            private int type;
            private String withAmount;
            private String usedAmount;
            private String usedDiscount;
            private int used;
            private String categoryName;
            private String validStartTime;
            private String validEndTime;
            private int myTakeCount;
            private int takeLimit;
        }
    }
}
