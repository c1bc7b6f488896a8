/*
 * Binds the homepage category strip. Each type 6 entry holds a CategoryInfos whose name fills the
 * label and whose selected flag drives the label's selected state; a tap posts the cell's position
 * on RxBus instead of using the adapter's own listeners.
 */
package com.example.zzproduct.Adapter.homepageAdapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.BaseFragmentActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.data.bean.HomepageColumnBean;
import com.example.zzproduct.data.sent.AdapterSortOneSent;
import com.example.zzproduct.utils.RxBus;

import java.util.List;

/**
 * Desc 首页分类条: 选中的分类标红, 点击经 RxBus 发出 AdapterSortOneSent
 */
public class AdapterSortOne extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {

    public AdapterSortOne(BaseFragmentActivity context, List<BaseEntity> data) {
        super(data);
        addItemType(6, R.layout.item_homepage_sort_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        HomepageColumnBean.DataBean.Content.CategoryInfos info = (HomepageColumnBean.DataBean.Content.CategoryInfos) item.getData();
        TextView tv = helper.getView(R.id.tv_sort_one);
        tv.setText(info.getName());
        tv.setSelected(info.isSelected());
        // The position is read at tap time, so it follows moves; it can be
        // RecyclerView.NO_POSITION (-1) for a holder whose item was just removed.
        tv.setOnClickListener(v -> RxBus.getDefault().post(new AdapterSortOneSent(helper.getAdapterPosition())));
    }
}
