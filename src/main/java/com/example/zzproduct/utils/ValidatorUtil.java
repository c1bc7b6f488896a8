/*
 * Accepts a mobile number of exactly 11 digits that starts with 1 and has 3 to 9 as its second
 * digit.
 */
package com.example.zzproduct.utils;

import java.util.regex.Pattern;

public class ValidatorUtil {
    public static boolean isMobile(String mobile) {
        return Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }
}
