/*
 * Holds a logistics reply whose data is a list with one entry per shipment, each giving a courier
 * name, a tracking number and a list of timed trace lines.
 */
package com.example.zzproduct.data.bean;

import java.util.List;

import lombok.Data;

@Data
public class LogisticsBean {
    private int code;
    private boolean success;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean {
        private String expressName;
        private String expressNo;
        private List<TracesBean> traces;

        @Data
        public static class TracesBean {
            private String time;
            private String context;
        }
    }
}
