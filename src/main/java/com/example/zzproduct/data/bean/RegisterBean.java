/*
 * Holds only the reply envelope: code, success flag and message.
 */
package com.example.zzproduct.data.bean;

import lombok.Data;

@Data
public class RegisterBean {
    private int code;
    private boolean success;
    private String msg;
}
