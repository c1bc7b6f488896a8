/*
 * Holds one store's detail: images, name, category id and names, contact, address parts,
 * description, four photo slots and a position.
 */
package com.example.zzproduct.data.bean;

import java.util.List;

import lombok.Data;

@Data
public class StoreDetailBean {
    private int code;
    private boolean success;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean {
        private String id;
        /**
         * A single string, not a list, while the four photos are separate fields.
         */
        private String storeImgs;
        private String storeName;
        private String categoryId;
        private List<String> categoryNames;
        private String linkPhone;
        private String linkName;
        private String provinceName;
        private String cityName;
        private String areaName;
        private String detailedAddress;
        private String storeInfo;
        private String storePhoto1;
        private String storePhoto2;
        private String storePhoto3;
        private String storePhoto4;
        /**
         * Latitude and longitude arrive as strings.
         */
        private String lat;
        private String lng;
    }
}
