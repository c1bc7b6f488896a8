/*
 * Shows a product's detail description as a list whose entries hold either a text paragraph or an
 * image URL, picked by item type.
 */
package com.example.zzproduct.Adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.GlideApp;

import java.util.List;

/**
 * 商品详情介绍: 类型1 文字, 类型2 图片
 */
public class AdapterPurchaseDetail extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {
    public AdapterPurchaseDetail(List<BaseEntity> data) {
        super(data);
        addItemType(1, R.layout.adapter_purchase_detail_text);
        addItemType(2, R.layout.adapter_purchase_detail_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        // Only type 1 is text; any other type takes the image branch, so its data must be a String
        // URL.
        if (item.getItemType() == 1)
            helper.setText(R.id.tv_content, (String) item.getData());
        else
            GlideApp.with(mContext).load((String) item.getData()).into((ImageView) helper.getView(R.id.iv_content));
    }
}
