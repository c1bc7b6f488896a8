/*
 * Binds one attribute value as a selectable chip. A checked entity is drawn red with white text,
 * and an unchecked one light gray with dark text. AdapterSelectedAttr creates one instance per
 * attribute group, flips the checked flags itself and refreshes this adapter, so the look here
 * only mirrors those flags.
 */
package com.example.zzproduct.Adapter.sortAdapterr;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.data.bean.SearchKeyValByCategoryBean;

import java.util.List;

public class AdapterAttrs extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {

    public AdapterAttrs(List<BaseEntity> data) {
        super(data);
        addItemType(1, R.layout.adapter_selected_attr2);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        SearchKeyValByCategoryBean.DataBean.PropValsBean bean = (SearchKeyValByCategoryBean.DataBean.PropValsBean) item.getData();
        TextView textView = helper.getView(R.id.tv_category_name);
        textView.setText(bean.getName());
        if (item.isCheck()) {
            textView.setBackgroundResource(R.drawable.round_red_4dp);
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            textView.setBackgroundResource(R.drawable.round_gray_f7_5dp);
            textView.setTextColor(mContext.getResources().getColor(R.color.gray_33));
        }
        // Registers the chip as a child-click target, so the owner's item-child listener receives
        // the tapped position.
        helper.addOnClickListener(R.id.tv_category_name);
    }

}
