/*
 * Two success flags: the outer one for the request, the inner one, with errorMsg, for the
 * operation's own result.
 */
package com.example.zzproduct.data.bean;

import lombok.Data;

@Data
public class CouponGetExtBean {
    private int code;
    private boolean success;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean {
        private boolean success;
        private String errorMsg;
    }
}
