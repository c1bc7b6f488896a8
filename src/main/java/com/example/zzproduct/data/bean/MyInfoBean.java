/*
 * Holds the profile reply, with real name, avatar and an int vip field inside the usual envelope.
 */
package com.example.zzproduct.data.bean;

import lombok.Data;

/**
 * Desc 我的: 店铺名, 头像, 是否会员 (vip 1)
 */
@Data
public class MyInfoBean {
    private int code;
    private boolean success;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean {
        private String realName;
        private String avatar;
        private int vip;
    }
}
