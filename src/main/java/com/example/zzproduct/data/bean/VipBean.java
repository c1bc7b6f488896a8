/*
 * Holds one membership offer; price is a string, and days is an int that reads 0 when unset.
 */
package com.example.zzproduct.data.bean;

import lombok.Data;

/**
 * Desc 会员开通: 名称, 价格(元), 有效天数, 权益说明
 */
@Data
public class VipBean {
    private int code;
    private boolean success;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean {
        private String id;
        private String name;
        private String price;
        private int days;
        private String remark;
    }
}
