/*
 * PopupWindow that is dismissed by a touch outside it; the background drawable is set because
 * outside-touch handling relies on one.
 */
package com.example.zzproduct.views;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Desc 弹窗
 */
public class Popup extends PopupWindow {

    public Popup(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
    }
}
