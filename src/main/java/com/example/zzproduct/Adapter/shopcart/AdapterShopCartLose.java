/*
 * Shows cart entries that are no longer valid, as read-only rows for item type 2. Each row reads
 * the entry's product info and product parts, then loads a rounded image and fills in the name,
 * spec, price, charge unit and buy count; no click handlers are attached.
 */
package com.example.zzproduct.Adapter.shopcart;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.AppApplication;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.ShopCartMyListBean;
import com.example.zzproduct.utils.SPUtils;

import java.util.List;

import org.jsoup.helper.StringUtil;

public class AdapterShopCartLose extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {
    public AdapterShopCartLose(List<BaseEntity> data) {
        super(data);
        // Only entries whose getItemType() returns 2 get a layout, and the switch in convert
        // handles only that case.
        addItemType(2, R.layout.adapter_shopcart_lose);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final BaseEntity item) {
        //根据item的类型显示不同的布局
        switch (item.getItemType()) {
            case 2:
                //失效
                final ShopCartMyListBean.DataBean.InvalidDatasBean loseBean = (ShopCartMyListBean.DataBean.InvalidDatasBean) item.getData();
                final ShopCartMyListBean.DataBean.InvalidDatasBean.ProductInfoBean productInfo = loseBean.getProductInfo();
                final ShopCartMyListBean.DataBean.InvalidDatasBean.ProductBean product = loseBean.getProduct();
                final ImageView img = helper.getView(R.id.iv_goods);
                //Glid 设置四个圆角
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(5));
                GlideApp.with(AppApplication.applictionContext).load(productInfo.getImage()).apply(options).into(img);
                //商品名
                helper.setText(R.id.tv_title, productInfo.getName());
                //型号
                final TextView tvSpecs = helper.getView(R.id.tv_add_shopcat_specs);
                // A blank SKU only hides the view, and the text is still set below, so a recycled
                // row shows this entry's SKU and not a previous one.
                if (StringUtil.isBlank(product.getSku())) {
                    tvSpecs.setVisibility(View.GONE);
                } else {
                    tvSpecs.setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.tv_add_shopcat_specs, product.getSku());
                //价格
                if (SPUtils.getString("HAS_VIP").equals("1")) {
                    helper.setText(R.id.tv_shopcart_price, product.getPurchasePrice());
                } else if (SPUtils.getString("HAS_VIP").equals("0")) {
                    helper.setText(R.id.tv_shopcart_price, product.getVipPurchasePrice());
                }
                //计价单位
                helper.setText(R.id.tv_shopcart_unit, "/" + productInfo.getChargeUnit().getChargeUnitName());
                //购买量
                helper.setText(R.id.tv_shopcart_buy_num, "x" + loseBean.getBuyNum());
                break;
        }
    }
}
