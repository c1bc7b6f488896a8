/*
 * Holds one page of messages: data gives the total page count and the records on this page.
 */
package com.example.zzproduct.data.bean;

import java.util.List;

import lombok.Data;

@Data
public class MessageBean {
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
            private String id;
            private String title;
            private String createTime;
            private String description;
            /**
             * A number rather than a boolean, so an unset value reads 0.
             */
            private int isRead;
            private String bizType;
            private String bizData;
        }
    }
}
