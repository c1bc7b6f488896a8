/*
 * Response envelope for the address list: code, success and msg, with data holding one DataBean
 * per saved address.
 */
package com.example.zzproduct.data.bean;

import java.util.List;

import lombok.Data;

/**
 * Desc 收货地址列表 (bizuseraddress/list)
 */
@Data
public class AddressBean {
    private int code;
    private boolean success;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean {
        private String id;
        private String customerName;
        private String customerPhone;
        /**
         * Region parts come as separate strings alongside the address line.
         */
        private String province;
        private String city;
        private String area;
        private String street;
        private String address;
    }
}
