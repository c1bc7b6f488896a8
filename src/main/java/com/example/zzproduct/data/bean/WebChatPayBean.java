/*
 * Holds the payment parameters returned for an app payment: app id, partner id, prepay id, nonce,
 * timestamp, package and sign.
 */
package com.example.zzproduct.data.bean;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class WebChatPayBean {
    private int code;
    private boolean success;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        /**
         * package is a Java keyword, so Gson maps the JSON key package onto packageX.
         */
        @SerializedName("package")
        private String packageX;
        private String sign;
    }
}
