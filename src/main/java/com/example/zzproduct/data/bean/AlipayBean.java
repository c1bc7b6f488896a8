/*
 * Response envelope whose data is a single string rather than an object.
 */
package com.example.zzproduct.data.bean;

import lombok.Data;

@Data
public class AlipayBean {
    private int code;
    private boolean success;
    private String msg;
    private String data;
}
