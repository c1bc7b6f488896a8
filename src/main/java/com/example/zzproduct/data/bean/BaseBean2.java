/*
 * Response envelope whose data is a single boolean result.
 */
package com.example.zzproduct.data.bean;

import lombok.Data;

@Data
public class BaseBean2 {
    private int code;
    private boolean success;
    private String msg;
    private boolean data;
}
