/*
 * Holds one news item's title, creation time and content inside the usual code, success and msg
 * envelope.
 */
package com.example.zzproduct.data.bean;

import lombok.Data;

@Data
public class NewsDetailBean {
    private int code;
    private boolean success;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean {
        private String title;
        private String createTime;
        private String content;
    }
}
