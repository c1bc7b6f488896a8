/*
 * Binds the special-offer products at the foot of the homepage: each type 1 entry holds a
 * ProductSpecialGet record shown as picture, name and "¥" price, with the add button hidden and no
 * clicks registered here.
 */
package com.example.zzproduct.Adapter.homepageAdapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.AppApplication;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.ProductSpecialGet;

import java.util.List;

/**
 * Desc 首页底部特价商品: 两列商品
 */
public class HoempageproductSpecialGetAdater extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {

    /**
     * Takes a plain Context rather than BaseFragmentActivity, unlike the homepage adapters beside
     * it.
     */
    public HoempageproductSpecialGetAdater(Context context, List<BaseEntity> data) {
        super(data);
        addItemType(1, R.layout.item_homepage_good);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        ProductSpecialGet.PayloadBean.RecordsBean info = (ProductSpecialGet.PayloadBean.RecordsBean) item.getData();
        // Glide uses the application context, so the request outlives any single activity.
        GlideApp.with(AppApplication.applictionContext).load(info.getPicUrl()).into((ImageView) helper.getView(R.id.iv_good));
        helper.setText(R.id.tv_good_name, info.getProductName());
        helper.setText(R.id.tv_good_price, "¥" + info.getMinPrice());
        helper.setVisible(R.id.iv_good_add, false);
    }
}
