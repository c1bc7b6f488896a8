/*
 * Binds the homepage's horizontal ad strip: each entry's data is an AdvertInfos whose picture is
 * loaded into one image, and a tap on that image is reported as a child click to whoever listens
 * on this adapter.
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
 * Desc 首页横向广告图, 点击交给 NewHomePageAdapter
 */
public class AdapterAd8 extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {

    public AdapterAd8(BaseFragmentActivity context, List<BaseEntity> data) {
        super(data);
        addItemType(1, R.layout.item_homepage_ad8_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        HomepageColumnBean.DataBean.Content.AdvertInfos info = (HomepageColumnBean.DataBean.Content.AdvertInfos) item.getData();
        // Glide is bound to the application context, so loads are not tied to the hosting
        // activity's lifecycle.
        GlideApp.with(AppApplication.applictionContext).load(info.getPicUrl()).into((ImageView) helper.getView(R.id.iv_ad8));
        helper.addOnClickListener(R.id.iv_ad8);
    }
}
