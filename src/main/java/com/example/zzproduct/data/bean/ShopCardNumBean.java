/*
 * Holds a reply whose data is a bare int, which reads 0 when unset.
 */
package com.example.zzproduct.data.bean;

import lombok.Data;

@Data
public class ShopCardNumBean {
    private int code;
    private boolean success;
    private String msg;
    private int data;
}
