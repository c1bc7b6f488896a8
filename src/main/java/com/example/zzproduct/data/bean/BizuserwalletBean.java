/*
 * Wallet response; both the bean and DataBean are Serializable, so it can travel in an Intent
 * extra or Bundle.
 */
package com.example.zzproduct.data.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * Desc 钱包: 余额 amount 和咋豆 peas, 单位分
 */
@Data
public class BizuserwalletBean implements Serializable {
    private int code;
    private boolean success;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {
        private long amount;
        private long peas;
    }
}
