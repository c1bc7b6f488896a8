/*
 * TextView whose text is drawn turned 45 degrees clockwise about its center, while its layout and
 * touch bounds stay unrotated.
 */
package com.example.zzproduct.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Desc 斜45度的角标文字
 */
public class RotateTextView extends TextView {

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.rotate(45, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
    }
}
