/*
 * Holds a login result: an access token, the user id and the account.
 */
package com.example.zzproduct.data.bean;

import lombok.Data;

@Data
public class LoginBean {
    private String access_token;
    private String user_id;
    private String account;
}
