/*
 * Holds the version check reply: icon, download address, company name, edition code as a string,
 * an int forceUpdate and the update text.
 */
package com.example.zzproduct.data.bean;

import lombok.Data;

@Data
public class UpdateBean {
    private int code;
    private boolean success;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean {
        private String appIcon;
        private String androidDownloadAddress;
        private String companyName;
        private String editionCode;
        private int forceUpdate;
        private String updateContent;
    }
}
