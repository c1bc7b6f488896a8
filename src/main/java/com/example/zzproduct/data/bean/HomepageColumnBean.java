/*
 * Holds the homepage column reply: the usual code, success and msg envelope with a data object
 * whose content list has one Content per column. Each Content names its template and carries up to
 * five typed item lists: adverts, navigation entries, products, categories with their own
 * products, and promotions with an activity and a page of records. Lombok's @Data gives every
 * class getters, setters, equals, hashCode and toString, so the accessor names follow the field
 * names.
 */
package com.example.zzproduct.data.bean;

import java.util.List;

import lombok.Data;

/**
 * Desc 首页栏目: 每个模板一项
 */
@Data
public class HomepageColumnBean {
    private int code;
    private boolean success;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean {
        private List<Content> content;

        @Data
        public static class Content {
            private String id;
            private String templateCode;
            private String name;
            private String picUrl;
            /**
             * A primitive, so it reads false when the value is not set.
             */
            private boolean hasMore;
            private List<AdvertInfos> advertInfos;
            private List<NavigationInfos> navigationInfos;
            /**
             * ProductInfos, CategoryInfos.ProductInfo and PromotionInfos.Page.Records hold the
             * same four fields but are distinct types, so code written for one cannot take
             * another.
             */
            private List<ProductInfos> productInfos;
            private List<CategoryInfos> categoryInfos;
            private List<PromotionInfos> promotionInfos;

            @Data
            public static class AdvertInfos {
                private String picUrl;
                private String actionType;
                private String actionValue;
            }

            @Data
            public static class NavigationInfos {
                private String title;
                private String picUrl;
                private String actionType;
                private String actionValue;
            }

            @Data
            public static class ProductInfos {
                private String productInfoId;
                private String productName;
                private String picUrl;
                /**
                 * Prices are kept as strings, so any arithmetic on them needs parsing first.
                 */
                private String minPrice;
            }

            @Data
            public static class CategoryInfos {
                private String id;
                private String name;
                private boolean selected;
                private List<ProductInfo> productInfos;

                @Data
                public static class ProductInfo {
                    private String productInfoId;
                    private String productName;
                    private String picUrl;
                    private String minPrice;
                }
            }

            @Data
            public static class PromotionInfos {
                private Activity activity;
                private Page page;

                @Data
                public static class Activity {
                    /**
                     * An int, so an unset status reads 0.
                     */
                    private int status;
                    private String effectiveTime;
                }

                @Data
                public static class Page {
                    private List<Records> records;

                    @Data
                    public static class Records {
                        private String productInfoId;
                        private String productName;
                        private String picUrl;
                        private String minPrice;
                    }
                }
            }
        }
    }
}
