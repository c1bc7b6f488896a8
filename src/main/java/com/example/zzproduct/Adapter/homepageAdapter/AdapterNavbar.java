/*
 * Binds the homepage shortcut grid: each type 2 entry holds a NavigationInfos shown as icon and
 * title, and a tap on the cell's ll_navbar container is reported as a child click.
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
 * Desc 首页快捷导航, 点击交给 NewHomePageAdapter
 */
public class AdapterNavbar extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {

    public AdapterNavbar(BaseFragmentActivity context, List<BaseEntity> data) {
        super(data);
        addItemType(2, R.layout.item_homepage_navbar_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        // The cast requires every entry's data to be NavigationInfos; anything else throws
        // ClassCastException.
        HomepageColumnBean.DataBean.Content.NavigationInfos info = (HomepageColumnBean.DataBean.Content.NavigationInfos) item.getData();
        // The icon loads with the application context, so the request is not tied to any
        // activity's lifecycle.
        GlideApp.with(AppApplication.applictionContext).load(info.getPicUrl()).into((ImageView) helper.getView(R.id.iv_navbar));
        helper.setText(R.id.tv_navbar, info.getTitle());
        helper.addOnClickListener(R.id.ll_navbar);
    }
}
