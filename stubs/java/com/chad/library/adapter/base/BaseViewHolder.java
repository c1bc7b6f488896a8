// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): a ViewHolder with view lookup and setters.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View v = views.get(id);
        if (v == null) views.put(id, v = itemView.findViewById(id));
        return (T) v;
    }

    public BaseViewHolder setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    public BaseViewHolder setVisible(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public BaseViewHolder setBackgroundColor(int id, int color) {
        getView(id).setBackgroundColor(color);
        return this;
    }

    /**
     * An id missing from the item throws here. The library skips it.
     */
    public BaseViewHolder addOnClickListener(int... ids) {
        for (int id : ids) getView(id).setOnClickListener(v -> {
            if (adapter.mOnItemChildClickListener != null)
                adapter.mOnItemChildClickListener.onItemChildClick(adapter, v, getAdapterPosition());
        });
        return this;
    }
}
