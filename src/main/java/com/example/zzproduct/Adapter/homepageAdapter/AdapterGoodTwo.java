/*
 * Binds the second homepage product row: type 4 horizontal product cells, optionally followed by a
 * type 2 cell that opens the column's full product list with the name and id from setHasmoreData.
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
import com.example.zzproduct.ui.activity.Homepage.HomepageGoodHasMoreActivity;

import java.util.List;

/**
 * Desc 首页商品列表二: 横向商品, 加购按钮交给 NewHomePageAdapter; 末尾"查看更多"打开栏目全部商品
 */
public class AdapterGoodTwo extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {
    /**
     * Column name and id handed to the more page; both stay null until setHasmoreData runs.
     */
    private String name, id;

    public AdapterGoodTwo(BaseFragmentActivity context, List<BaseEntity> data) {
        super(data);
        addItemType(4, R.layout.item_homepage_good_h);
        addItemType(2, R.layout.item_homepage_good_more);
    }

    public void setHasmoreData(String name, String id) {
        this.name = name;
        this.id = id;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        if (item.getItemType() == 2) {
            // The lambda reads name and id when tapped, not when bound, so values set after
            // binding still apply.
            helper.getView(R.id.tv_good_more).setOnClickListener(v -> HomepageGoodHasMoreActivity.start(mContext, name, id));
            // The more entry is not bound as a product, so returning here keeps it out of the
            // ProductInfos cast below.
            return;
        }
        HomepageColumnBean.DataBean.Content.ProductInfos info = (HomepageColumnBean.DataBean.Content.ProductInfos) item.getData();
        GlideApp.with(AppApplication.applictionContext).load(info.getPicUrl()).into((ImageView) helper.getView(R.id.iv_good));
        helper.setText(R.id.tv_good_name, info.getProductName());
        helper.setText(R.id.tv_good_price, "¥" + info.getMinPrice());
        helper.addOnClickListener(R.id.ll_good, R.id.iv_good_add);
    }
}
