// Stand-in for TagLayout's TagView (not served): one checkable tag, and the tag listeners.
package com.dl7.tag;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

public class TagView extends TextView {
    private boolean checked;

    public interface OnTagClickListener {
        void onTagClick(int position, String text, int tagMode);
    }

    public interface OnTagCheckListener {
        void onTagCheck(int position, String text, boolean isChecked);
    }

    TagView(Context context, String text) {
        super(context);
        int d = (int) getResources().getDisplayMetrics().density;
        setText(text);
        setTextSize(13);
        setPadding(12 * d, 5 * d, 12 * d, 5 * d);
        setChecked(false);
    }

    boolean isChecked() {
        return checked;
    }

    void setChecked(boolean checked) {
        this.checked = checked;
        int color = checked ? 0xFFFF5A00 : 0xFF333333;
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(getPaddingTop());
        bg.setStroke(Math.max(1, getPaddingTop() / 5), checked ? color : 0xFFDDDDDD);
        setBackground(bg);
        setTextColor(color);
    }
}
