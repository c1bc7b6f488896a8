/*
 * Popup helpers: create a Popup, or create a focusable one and show it at once over a parent view
 * with the given gravity and zero offset.
 */
package com.example.zzproduct.utils;

import android.view.View;

import com.example.zzproduct.views.Popup;

/**
 * Desc 弹窗工具
 */
public class T {

    public static Popup createPopupWindow(View contentView, int width, int height, boolean focusable) {
        return new Popup(contentView, width, height, focusable);
    }

    public static Popup showPopuWindow(View contentView, View parent, int width, int height, int gravity) {
        Popup popup = createPopupWindow(contentView, width, height, true);
        popup.showAtLocation(parent, gravity, 0, 0);
        return popup;
    }
}
