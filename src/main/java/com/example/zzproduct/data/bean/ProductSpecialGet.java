/*
 * Unlike the other replies, this one has no code, success or msg fields; the records list sits
 * under payload, each with id, name, picture and minimum price.
 */
package com.example.zzproduct.data.bean;

import java.util.List;

import lombok.Data;

/**
 * Desc 首页底部特价商品
 */
@Data
public class ProductSpecialGet {
    private PayloadBean payload;

    @Data
    public static class PayloadBean {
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
