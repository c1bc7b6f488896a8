/*
 * Feeds a two-level category list from one adapter: type 1 items are top-level SortBean.DataBean
 * rows, and type 2 items are their ChildrenBean entries shown with an icon. Each item's type must
 * match the class of its data, because convert casts on the type alone. Taps are only registered
 * as child clicks, and the hosting screen decides what a click selects.
 */
package com.example.zzproduct.Adapter.sortAdapterr;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.SortBean;

import java.util.List;

public class AdapterRvLeftSort extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {

    public AdapterRvLeftSort(List<BaseEntity> data) {
        super(data);
        addItemType(1, R.layout.adapter_left_sort);
        addItemType(2, R.layout.adapter_sort_right);
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseEntity item) {
        switch (item.getItemType()) {
            case 1:
                //分类
                SortBean.DataBean dataBean = (SortBean.DataBean) item.getData();
                holder.setText(R.id.tv_left_sort_title, dataBean.getName());
                // The selected row gets the visible side line and a white background, and every
                // other row gets the white_f7 background. Selection is read from
                // dataBean.isSelected() on every bind rather than kept in this adapter.
                if (dataBean.isSelected()) {
                    holder.setVisible(R.id.v_line, true);
                    holder.setBackgroundColor(R.id.rl_left_sort, Color.WHITE);
                } else {
                    holder.setVisible(R.id.v_line, false);
                    holder.setBackgroundColor(R.id.rl_left_sort, mContext.getResources().getColor(R.color.white_f7));
                }
                holder.addOnClickListener(R.id.rl_left_sort);
                break;
            case 2:
                //小分类
                SortBean.DataBean.ChildrenBean chiClildrenBean = (SortBean.DataBean.ChildrenBean) item.getData();
                ImageView iv_right_sort = holder.getView(R.id.iv_right_sort);
                GlideApp.with(mContext)
                        .load(chiClildrenBean.getIcon())
                        .into(iv_right_sort);
                holder.setText(R.id.tv_right_sort, chiClildrenBean.getName());
                holder.addOnClickListener(R.id.rl_right_sort_item);
                break;
            // Items of any other type are left unbound.
            default:
                break;
        }
    }

}
