/*
 * Holds the created order's reply; the amount arrives as a string, so it must be parsed before any
 * arithmetic.
 */
package com.example.zzproduct.data.bean;

import lombok.Data;

/**
 * Desc 新建的待支付单 (充值单, 会员单): id 和金额(元)
 */
@Data
public class RechageOdersBean {
    private int code;
    private boolean success;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean {
        private String id;
        private String amount;
    }
}
