/*
 * Models a response with a status code, success flag, message and a two-level category tree whose
 * entries each hold child categories; Lombok's @Data generates accessors, equals, hashCode and
 * toString.
 */
package com.example.zzproduct.data.bean;

import java.util.List;

import lombok.Data;

@Data
public class SortBean {

    private int code;
    private boolean success;
    private String msg;
    private List<DataBean> data;

    /**
     * As a non-static inner class, a DataBean instance needs an enclosing SortBean, and
     * ChildrenBean likewise needs a DataBean.
     */
    @Data
    public class DataBean {

        private String id;
        private String name;
        private String parentId;
        private List<ChildrenBean> children;
        private String categoryId;
        private String categoryGrade;
        private String serial;
        private String icon;
        private String treeNamePath;
        private String createTime;
        /**
         * Lombok names this boolean's accessors isSelected() and setSelected(), dropping the
         * prefix.
         */
        private boolean isSelected;

        @Data
        public class ChildrenBean {

            private String id;
            private String name;
            private String categoryId;
            private String categoryGrade;
            private String serial;
            private String icon;
            private String treeNamePath;

        }
    }
}
