/*
 * Binds the third homepage product list with the same good layout as list one, but keeps the add
 * button visible and reports taps on both the whole cell and the add button as child clicks.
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
 * Desc 首页商品列表三: 两列商品, 加购按钮交给 NewHomePageAdapter
 */
public class AdapterGoodThree extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {

    public AdapterGoodThree(BaseFragmentActivity context, List<BaseEntity> data) {
        super(data);
        addItemType(5, R.layout.item_homepage_good);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        // Every entry must carry ProductInfos; type 5 is the only registered layout, so other data
        // fails this cast.
        HomepageColumnBean.DataBean.Content.ProductInfos info = (HomepageColumnBean.DataBean.Content.ProductInfos) item.getData();
        GlideApp.with(AppApplication.applictionContext).load(info.getPicUrl()).into((ImageView) helper.getView(R.id.iv_good));
        helper.setText(R.id.tv_good_name, info.getProductName());
        helper.setText(R.id.tv_good_price, "¥" + info.getMinPrice());
        // The child-click listener receives the clicked view, so ll_good and iv_good_add can
        // trigger different actions.
        helper.addOnClickListener(R.id.ll_good, R.id.iv_good_add);
    }
}
