/*
 * Input filter that rejects any edit leaving more than integerDigits characters before the first
 * dot.
 */
package com.example.zzproduct.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Desc 限制整数位数
 */
public class NumberInputFilter implements InputFilter {
    private final int integerDigits;

    public NumberInputFilter(int integerDigits) {
        this.integerDigits = integerDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
        // The first part of the split is the text before the first dot. With 3 digits, 1234.5 is
        // dropped and 123.45 is kept.
        return result.split("\\.", -1)[0].length() > integerDigits ? "" : null;
    }
}
