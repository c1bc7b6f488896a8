/*
 * Order-creation response; amount arrives as a String and must be parsed before use in arithmetic.
 */
package com.example.zzproduct.data.bean;

import lombok.Data;

/**
 * Desc 创建采购单的结果: 订单id和应付金额
 */
@Data
public class CommitOrderBean {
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
