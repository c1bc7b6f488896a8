/*
 * One page of a column's products: pages gives the page count and each record gives id, name,
 * picture and lowest price as strings.
 */
package com.example.zzproduct.data.bean;

import java.util.List;

import lombok.Data;

@Data
public class GoodHasMoreBean {
    private int code;
    private boolean success;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean {
        private int pages;
        private List<RecordsBean> records;

        @Data
        public static class RecordsBean {
            private String productInfoId;
            private String productName;
            private String picUrl;
            private String minPrice;
        }
    }
}
