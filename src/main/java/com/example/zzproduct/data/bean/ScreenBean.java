/*
 * Holds a list of screen images, each with a picture URL plus a skip location and a skip value as
 * strings.
 */
package com.example.zzproduct.data.bean;

import java.util.List;

import lombok.Data;

@Data
public class ScreenBean {
    private int code;
    private boolean success;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean {
        private String picUrl;
        private String skipLocation;
        private String skipValue;
    }
}
