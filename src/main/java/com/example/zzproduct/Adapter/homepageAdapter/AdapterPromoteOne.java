/*
 * Binds the homepage promotion row: each type 8 entry holds a promotion Records item, shown in the
 * horizontal good layout as picture, name and "¥" price with the add button hidden and no clicks
 * registered.
 */
package com.example.zzproduct.Adapter.homepageAdapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.BaseFragmentActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.AppApplication;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.HomepageColumnBean;

import java.util.List;

/**
 * Desc 首页促销商品: 横向列表
 */
public class AdapterPromoteOne extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {

    public AdapterPromoteOne(BaseFragmentActivity context, List<BaseEntity> data) {
        super(data);
        addItemType(8, R.layout.item_homepage_good_h);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        // The data comes from the promotion's page of records, not from ProductInfos, so this
        // adapter cannot take entries built for the product lists.
        HomepageColumnBean.DataBean.Content.PromotionInfos.Page.Records info = (HomepageColumnBean.DataBean.Content.PromotionInfos.Page.Records) item.getData();
        GlideApp.with(AppApplication.applictionContext).load(info.getPicUrl()).into((ImageView) helper.getView(R.id.iv_good));
        helper.setText(R.id.tv_good_name, info.getProductName());
        // minPrice is appended as is; for example 9.9 shows as ¥9.9.
        helper.setText(R.id.tv_good_price, "¥" + info.getMinPrice());
        helper.setVisible(R.id.iv_good_add, false);
    }
}
