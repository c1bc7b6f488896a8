/*
 * Holds the business type and data, alert text and builder id.
 */
package com.example.zzproduct.data.module;

import lombok.Data;

/**
 * Desc 推送附带的信息
 */
@Data
public class ReveiverInfo {
    private String bizType;
    private String bizData;
    private String alert;
    private String builder_id;
}
