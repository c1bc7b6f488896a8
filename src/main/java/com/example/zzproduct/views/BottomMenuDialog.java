/*
 * Bottom-anchored dialog put together by its Builder. Each setTitle or addMenu call appends a
 * centered TextView row to a vertical white layout, in call order, and create installs that layout
 * as a full-width window at the bottom of the screen.
 */
package com.example.zzproduct.views;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zzproduct.R;

/**
 * Desc 底部菜单: 标题(可空)和一列菜单项
 */
public class BottomMenuDialog extends Dialog {

    /**
     * Private, so instances are made only by the Builder.
     */
    private BottomMenuDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private BottomMenuDialog dialog;
        private LinearLayout layout;

        /**
         * The dialog is made first so that rows can be built with its context.
         */
        public Builder(Context context) {
            dialog = new BottomMenuDialog(context);
            layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundResource(R.color.white);
        }

        public Builder setTitle(String title) {
            if (!TextUtils.isEmpty(title)) {
                // The title is just a row without a click listener, placed wherever setTitle is
                // called. To sit on top, it must be set before any addMenu.
                addMenu(title, null);
            }
            return this;
        }

        public Builder addMenu(String text, View.OnClickListener listener) {
            TextView tv = new TextView(dialog.getContext());
            tv.setText(text);
            tv.setTextSize(16);
            tv.setGravity(Gravity.CENTER);
            // Padding is in pixels, not dp.
            tv.setPadding(0, 30, 0, 30);
            // Clicking a row does not dismiss the dialog unless the listener itself does.
            tv.setOnClickListener(listener);
            layout.addView(tv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return this;
        }

        public BottomMenuDialog create() {
            // The window feature must be requested before setContentView, because Android throws
            // if content is already set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return dialog;
        }
    }
}
