/*
 * Input filter that accepts an edit only if the whole resulting text is a plain decimal with at
 * most decimalDigits places.
 */
package com.example.zzproduct.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Desc 限制小数位数
 */
public class DecimalDigitsInputFilter implements InputFilter {
    private final int decimalDigits;

    public DecimalDigitsInputFilter(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the text as it would read after the edit, with dest[dstart, dend) replaced by the
        // new source span.
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
        if (result.equals(".")) {
            return "0.";
        }
        // Returning null keeps the edit and returning an empty string drops it. With 2 digits,
        // 12.34 passes, while 12.345 and 1.2.3 are rejected.
        return result.matches("\\d*(\\.\\d{0," + decimalDigits + "})?") ? null : "";
    }
}
