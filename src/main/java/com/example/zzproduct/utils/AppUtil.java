/*
 * Static helpers for a single shared loading dialog, window dimming, clipboard copy, dp-to-pixel
 * conversion, exact decimal arithmetic, a pricing-formula evaluator, and app version lookup and
 * comparison. The formula evaluator is a recursive-descent parser: expression handles + and -,
 * term handles * and /, and factor handles parentheses, unary minus and numbers. All three share
 * one int array as the read cursor.
 */
package com.example.zzproduct.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.WindowManager;
import android.widget.ProgressBar;

import java.math.BigDecimal;
import java.util.List;

/**
 * Desc 通用工具
 */
public class AppUtil {
    /**
     * Only the most recent loading dialog is held here; showing a new one closes the previous one
     * first.
     */
    public static Dialog alertDialog;

    public static void showLoadingDialog(Context context) {
        // Dismissing first keeps at most one loading dialog on screen from these calls.
        dismissLoadingDialog();
        alertDialog = new Dialog(context);
        alertDialog.setContentView(new ProgressBar(context));
        // Touches outside do not close the dialog.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    public static void dismissLoadingDialog() {
        // Null and not-showing cases are skipped, so this is harmless to call when no dialog was
        // ever shown.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * 设置窗口透明度
     */
    public static void backgroundAlpha(float bgAlpha, Activity context) {
        // Changes the alpha of the whole activity window, from 0 (fully transparent) to 1
        // (opaque).
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public static void copyString(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        TShow.showShort("复制成功");
    }

    public static int dp2Px(Context context, float dp) {
        // Adds 0.5 before truncating to round to the nearest pixel. For example, dp 3 at density
        // 1.5 gives 4.5 + 0.5 = 5, and dp 10 at density 3 gives 30.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 选中的属性值是否就是该商品的属性值
     */
    public static boolean isList(List<String> list1, List<String> list2) {
        // List.equals compares element by element in order, so ["a","b"] and ["b","a"] are not
        // equal.
        return list1.equals(list2);
    }

    public static String doubleSub(String v1, String v2) {
        // Exact decimal subtraction of the two strings, e.g. "1.50" minus "0.5" gives "1.00".
        // Non-numeric input throws NumberFormatException.
        return new BigDecimal(v1).subtract(new BigDecimal(v2)).toString();
    }

    public static String doubleMult(double v1, double v2) {
        // Going through Double.toString keeps the short decimal form, so doubleMult(0.1, 3) gives
        // "0.30" rather than the long binary expansion of 0.1.
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).toString();
    }

    /**
     * 计价公式: {0}、{1}... 依次代入属性值, 支持 + - * / 和括号
     */
    public static String formula(String formula, List<String> values) {
        // Each {i} is replaced by values[i] in parentheses. With "{0}*{1}" and ["2","1.5"], the
        // text becomes "(2)*(1.5)", which evaluates to 3.00.
        for (int i = 0; i < values.size(); i++) {
            // The parentheses keep a negative value as one factor, e.g. "{0}-{1}" with ["2","-3"]
            // becomes "(2)-(-3)" = 5.
            formula = formula.replace("{" + i + "}", "(" + values.get(i) + ")");
        }
        // A one-element array acts as a position cursor shared by, and advanced through, the
        // recursive parse methods.
        int[] pos = {0};
        // Spaces are removed because the parser does not skip whitespace. The result is rounded
        // half-up to two places, e.g. 10/3 gives "3.33".
        return new BigDecimal(expression(formula.replace(" ", ""), pos)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * Lowest precedence level: it parses a term, then folds in further terms joined by + or -,
     * working left to right.
     */
    private static double expression(String s, int[] pos) {
        double value = term(s, pos);
        while (pos[0] < s.length() && (s.charAt(pos[0]) == '+' || s.charAt(pos[0]) == '-')) {
            // The operator is consumed before the right operand is parsed. Evaluation is
            // left-associative, so "8-3-2" gives 3.
            value = s.charAt(pos[0]++) == '+' ? value + term(s, pos) : value - term(s, pos);
        }
        return value;
    }

    /**
     * Binds tighter than expression, so in "2+3*4" the 3*4 is grouped first and the result is 14.
     */
    private static double term(String s, int[] pos) {
        double value = factor(s, pos);
        while (pos[0] < s.length() && (s.charAt(pos[0]) == '*' || s.charAt(pos[0]) == '/')) {
            // Division is done in double, so dividing by a zero factor gives Infinity or NaN
            // rather than throwing.
            value = s.charAt(pos[0]++) == '*' ? value * factor(s, pos) : value / factor(s, pos);
        }
        return value;
    }

    /**
     * Highest precedence: a parenthesised sub-expression, a unary minus applied to the next
     * factor, or a number.
     */
    private static double factor(String s, int[] pos) {
        if (s.charAt(pos[0]) == '(') {
            pos[0]++;
            double value = expression(s, pos);
            // Steps past the ')' that ends the inner expression.
            pos[0]++;
            return value;
        }
        if (s.charAt(pos[0]) == '-') {
            pos[0]++;
            // Recurses, so "--2" reads as 2 and "-(1+2)" as -3.
            return -factor(s, pos);
        }
        int start = pos[0];
        // Collects digits and dots; the substring is then parsed as a double, e.g. "1.5" becomes
        // 1.5.
        while (pos[0] < s.length() && (Character.isDigit(s.charAt(pos[0])) || s.charAt(pos[0]) == '.')) {
            pos[0]++;
        }
        return Double.parseDouble(s.substring(start, pos[0]));
    }

    /**
     * 当前版本名
     */
    public static String getAppVersionCode(Context context) {
        // Returns the versionName string, such as "1.0.2", rather than the numeric version code.
        // Returns an empty string when the package lookup fails.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 比较版本号 1.0.1 与 1.0.2: 小于返回-1, 等于0, 大于1
     */
    public static int compareVersion(String version1, String version2) {
        // split takes a regex, so the dot is escaped. "1.0.2" becomes ["1","0","2"].
        String[] v1 = version1.split("\\.");
        String[] v2 = version2.split("\\.");
        for (int i = 0; i < Math.max(v1.length, v2.length); i++) {
            // Missing parts count as 0, so "1.0" equals "1.0.0", while "1.0" versus "1.0.1"
            // returns -1. A non-numeric part makes parseInt throw.
            int n1 = i < v1.length ? Integer.parseInt(v1[i]) : 0;
            int n2 = i < v2.length ? Integer.parseInt(v2[i]) : 0;
            // The first differing part decides the result: "1.10" versus "1.9" compares 10 with 9
            // and returns 1.
            if (n1 != n2) {
                return n1 < n2 ? -1 : 1;
            }
        }
        return 0;
    }
}
