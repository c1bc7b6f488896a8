/*
 * Row of round indicator dots. initialize adds count plain views, sized and spaced in pixels, and
 * setSelectPosition repaints every child as an oval, giving the selected index its own color.
 */
package com.example.zzproduct.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Desc 轮播图指示点: 选中的点为红色
 */
public class DoTView extends LinearLayout {
    private int size = 20, margin = 5;

    public DoTView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Affects only dots added by a later initialize call.
     */
    public void setDotSize(int size, int margin) {
        this.size = size;
        this.margin = margin;
    }

    /**
     * Appends rather than replaces, so calling it again adds more dots next to the existing ones.
     */
    public void initialize(int count, int selected) {
        for (int i = 0; i < count; i++) {
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(margin, 0, margin, 0);
            addView(new View(getContext()), lp);
        }
        setSelectPosition(selected);
    }

    public void setSelectPosition(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // A position outside 0 to count-1 leaves every dot unselected.
            dot.setColor(i == position ? 0xFFE84040 : 0x99FFFFFF);
            getChildAt(i).setBackground(dot);
        }
    }
}
