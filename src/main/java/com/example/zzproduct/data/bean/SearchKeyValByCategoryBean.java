/*
 * Holds a list of named properties, each with a list of values given by id and name.
 */
package com.example.zzproduct.data.bean;

import java.util.List;

import lombok.Data;

@Data
public class SearchKeyValByCategoryBean {
    private int code;
    private boolean success;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean {
        private String name;
        private List<PropValsBean> propVals;

        @Data
        public static class PropValsBean {
            private String id;
            private String name;
        }
    }
}
