package com.example.zzproduct.data.bean;

import java.util.List;

import lombok.Data;

@Data
public class CategoryBean {
    private int code;
    private boolean success;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean {
        private String id;
        private String name;
    }
}
