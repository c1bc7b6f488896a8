// Stand-in for TagLayout (not served): tags in wrapping rows; a tap checks one tag (single choice) or unchecks it.
package com.dl7.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class TagLayout extends ViewGroup {
    private final int gap = (int) (8 * getResources().getDisplayMetrics().density);
    private int widest;
    private TagView.OnTagClickListener clickListener;
    private TagView.OnTagCheckListener checkListener;

    public TagLayout(Context context) {
        super(context);
    }

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTags(List<String> tags) {
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            TagView tag = new TagView(getContext(), tags.get(i));
            int position = i;
            tag.setOnClickListener(v -> onTap(position, tag));
            addView(tag);
        }
    }

    public void setCheckTag(int... positions) {
        for (int p : positions) check(p);
    }

    public void setTagClickListener(TagView.OnTagClickListener listener) {
        clickListener = listener;
    }

    public void setTagCheckListener(TagView.OnTagCheckListener listener) {
        checkListener = listener;
    }

    private void check(int position) {
        for (int i = 0; i < getChildCount(); i++) ((TagView) getChildAt(i)).setChecked(i == position);
    }

    private void onTap(int position, TagView tag) {
        String text = tag.getText().toString();
        boolean checked = !tag.isChecked();
        // tagMode is always 0 here. The library passes the tag's mode.
        if (clickListener != null) clickListener.onTagClick(position, text, 0);
        if (checked) check(position);
        else tag.setChecked(false);
        if (checkListener != null) checkListener.onTagCheck(position, text, checked);
    }

    private int place(int maxWidth, boolean layout) {
        int x = 0, y = 0, rowHeight = 0;
        widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            int w = c.getMeasuredWidth(), h = c.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            if (layout) c.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            widest = Math.max(widest, x + w);
            x += w + gap;
            rowHeight = Math.max(rowHeight, h);
        }
        return y + rowHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = place(maxWidth, false);
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l - getPaddingLeft() - getPaddingRight(), true);
    }
}
