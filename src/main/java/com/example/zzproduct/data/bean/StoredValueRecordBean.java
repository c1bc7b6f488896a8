/*
 * Holds one page of balance records, each with a title, a creation time and a long peas field.
 */
package com.example.zzproduct.data.bean;

import java.util.List;

import lombok.Data;

/**
 * Desc 咋豆明细: 每条的说明, 咋豆变动(分)和时间
 */
@Data
public class StoredValueRecordBean {
    private int code;
    private boolean success;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean {
        private List<RecordsBean> records;

        @Data
        public static class RecordsBean {
            private String title;
            /**
             * A primitive long, so an unset change reads 0.
             */
            private long peas;
            private String createTime;
        }
    }
}
