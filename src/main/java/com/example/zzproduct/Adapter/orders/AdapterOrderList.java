/*
 * Binds shopping-cart ValidDatasBean entries to item_order_list (type 1). Each row shows the
 * product image with 5px rounded corners loaded through Glide, the name, the SKU, a price chosen
 * by the stored HAS_VIP value, the charge unit and a quantity line. Taps on the remark view go to
 * the adapter's child-click listener.
 */
package com.example.zzproduct.Adapter.orders;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.ShopCartMyListBean;
import com.example.zzproduct.utils.SPUtils;

import java.util.List;

public class AdapterOrderList extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {
    public AdapterOrderList(List<BaseEntity> data) {
        super(data);
        addItemType(1, R.layout.item_order_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        // Each item's data must be a ValidDatasBean whose product, productInfo and charge unit are
        // non-null.
        ShopCartMyListBean.DataBean.ValidDatasBean totalBean = (ShopCartMyListBean.DataBean.ValidDatasBean) item.getData();
        ShopCartMyListBean.DataBean.ValidDatasBean.ProductBean product = totalBean.getProduct();
        ShopCartMyListBean.DataBean.ValidDatasBean.ProductInfoBean productInfo = totalBean.getProductInfo();
        ImageView ivImage = helper.getView(R.id.iv_good);
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(5));
        GlideApp.with(mContext).load(productInfo.getImage()).apply(options).into(ivImage);
        helper.setText(R.id.tv_name,productInfo.getName());
        helper.setText(R.id.tv_label,product.getSku());
        // HAS_VIP "1" shows the purchase price and "0" the VIP purchase price; any other value
        // leaves the price text from the previous binding. A missing value reads as "" and
        // matches neither.
        if (SPUtils.getString("HAS_VIP").equals("1")){
            helper.setText(R.id.tv_order_list_price,product.getPurchasePrice());
        }else if (SPUtils.getString("HAS_VIP").equals("0")){
            helper.setText(R.id.tv_order_list_price,product.getVipPurchasePrice());
        }
        helper.setText(R.id.tv_order_list_unit,"/" + productInfo.getChargeUnit().getChargeUnitName());
        // Attribute values are joined with "x" and followed by the unit name and the buy count.
        // For example, values 2 and 3 with unit "box" and buy count 4 give "(2x3)boxx4". With no
        // attributes the text is just "x4".
        StringBuffer stringBuffer = new StringBuffer();
        if (productInfo.getChargeUnit().getAttrs().size() != 0){
            for (int i = 0;i < productInfo.getChargeUnit().getAttrs().size();i++){
                if (i == 0){
                    stringBuffer.append(productInfo.getChargeUnit().getAttrs().get(i).getAttrVal());
                }else {
                    stringBuffer.append("x").append(productInfo.getChargeUnit().getAttrs().get(i).getAttrVal());
                }
            }
            helper.setText(R.id.tv_order_list_num,"(" + stringBuffer.toString() + ")" + productInfo.getChargeUnit().getChargeUnitName() + "x" + totalBean.getBuyNum());
        }else {
            helper.setText(R.id.tv_order_list_num,"x" + totalBean.getBuyNum());
        }
        // Registered on every bind so each row's remark view reports its taps with that row's
        // position.
        helper.addOnClickListener(R.id.tv_good_remark);
    }
}
