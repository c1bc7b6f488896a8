/*
 * Binds one product row for the nested order lists and the order detail list, choosing the layout
 * and the bean class by item type. Types 1 and 3 show a full row (image, name, property values,
 * price, unit and quantity) from an order-list product and from a child-order product. Types 2 and
 * 4 bind only the image of those same beans. Type 5 uses the detail layout and reads a detail-bean
 * product. For type 5, spanSize picks the order's own product or a child-order product, and the
 * check flag and delivery state set the cancel marker. Every image loads through Glide with 5px
 * rounded corners.
 */
package com.example.zzproduct.Adapter.orders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.OdersDetailBean;
import com.example.zzproduct.data.bean.OrdersBean;

import java.util.List;

public class ItemAdapterOrders extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {

    /**
     * Types 1 and 3 share one layout, and so do types 2 and 4. Only the data class differs
     * (RecordsBean.ProductListBean or ChildListBean.ProductListBean), so the type number also
     * tells convert which cast to use.
     */
    public ItemAdapterOrders(List<BaseEntity> data) {
        super(data);
        addItemType(1, R.layout.item_adapter_orders_one);
        addItemType(2, R.layout.item_adapter_orders_two);
        addItemType(3, R.layout.item_adapter_orders_one);
        addItemType(4, R.layout.item_adapter_orders_two);
        addItemType(5, R.layout.item_adapter_orders_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        // Built once per bind and shared by every branch; the radius of 5 is in pixels.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(5));
        switch (item.getItemType()){
            case 1:
                OrdersBean.DataBean.RecordsBean.ProductListBean productListBean_one = (OrdersBean.DataBean.RecordsBean.ProductListBean) item.getData();
                ImageView ivImage_one = helper.getView(R.id.iv_good);
                GlideApp.with(mContext).load(productListBean_one.getProductImg()).apply(options).into(ivImage_one);
                helper.setText(R.id.tv_name,productListBean_one.getProductName());
                helper.setText(R.id.tv_label,productListBean_one.getProductPropVal());
                helper.setText(R.id.tv_order_list_price,productListBean_one.getProductPrice());
                helper.setText(R.id.tv_order_list_unit,"/" + productListBean_one.getProductChargeUnitName());
                StringBuffer stringBuffer_one = new StringBuffer();
                // The quantity text is the attribute values joined by "x" in list order, in
                // parentheses, then the unit name, "x" and the count. For example, attributes 1.2
                // and 0.8 with unit "box" and count 3 give "(1.2x0.8)boxx3", and no attributes
                // give "x3". getChargeVO() and its attribute list must be non-null.
                if (productListBean_one.getChargeVO().getAttrs().size() != 0){
                    for (int i = 0;i < productListBean_one.getChargeVO().getAttrs().size();i++){
                        if (i == 0){
                            stringBuffer_one.append(productListBean_one.getChargeVO().getAttrs().get(i).getAttrVal());
                        }else {
                            stringBuffer_one.append("x").append(productListBean_one.getChargeVO().getAttrs().get(i).getAttrVal());
                        }
                    }
                    helper.setText(R.id.tv_order_list_num,"(" + stringBuffer_one.toString() + ")" + productListBean_one.getProductChargeUnitName() + "x" + productListBean_one.getProductNum());
                }else {
                    helper.setText(R.id.tv_order_list_num,"x" + productListBean_one.getProductNum());
                }
                break;
            // Thumbnail type: only the product image is bound.
            case 2:
                OrdersBean.DataBean.RecordsBean.ProductListBean productListBean_two = (OrdersBean.DataBean.RecordsBean.ProductListBean) item.getData();
                ImageView ivImage_two = helper.getView(R.id.iv_item_orders);
                GlideApp.with(mContext).load(productListBean_two.getProductImg()).apply(options).into(ivImage_two);
                break;
            // Same binding as type 1, but the product comes from a child order of a parent order.
            case 3:
                OrdersBean.DataBean.RecordsBean.ChildListBean.ProductListBean productListBean_three = (OrdersBean.DataBean.RecordsBean.ChildListBean.ProductListBean) item.getData();
                ImageView ivImage_three = helper.getView(R.id.iv_good);
                GlideApp.with(mContext).load(productListBean_three.getProductImg()).apply(options).into(ivImage_three);
                helper.setText(R.id.tv_name,productListBean_three.getProductName());
                helper.setText(R.id.tv_label,productListBean_three.getProductPropVal());
                helper.setText(R.id.tv_order_list_price,productListBean_three.getProductPrice());
                helper.setText(R.id.tv_order_list_unit,"/" + productListBean_three.getProductChargeUnitName());
                StringBuffer stringBuffer_three = new StringBuffer();
                if (productListBean_three.getChargeVO().getAttrs().size() != 0){
                    for (int i = 0;i < productListBean_three.getChargeVO().getAttrs().size();i++){
                        if (i == 0){
                            stringBuffer_three.append(productListBean_three.getChargeVO().getAttrs().get(i).getAttrVal());
                        }else {
                            stringBuffer_three.append("x").append(productListBean_three.getChargeVO().getAttrs().get(i).getAttrVal());
                        }
                    }
                    helper.setText(R.id.tv_order_list_num,"(" + stringBuffer_three.toString() + ")" + productListBean_three.getProductChargeUnitName() + "x" + productListBean_three.getProductNum());
                }else {
                    helper.setText(R.id.tv_order_list_num,"x" + productListBean_three.getProductNum());
                }
                break;
            // Thumbnail counterpart of type 3: only the image is bound.
            case 4:
                OrdersBean.DataBean.RecordsBean.ChildListBean.ProductListBean productListBean_four = (OrdersBean.DataBean.RecordsBean.ChildListBean.ProductListBean) item.getData();
                ImageView ivImage_four = helper.getView(R.id.iv_item_orders);
                GlideApp.with(mContext).load(productListBean_four.getProductImg()).apply(options).into(ivImage_four);
                break;
            // Looked up before the branch because both detail branches end by setting its
            // visibility.
            case 5:
                TextView tvIsCancel = helper.getView(R.id.tv_is_cancel);
                // spanSize is read here only to pick the bean class. 0 means a
                // DataBean.ProductListBean of the order itself, and any other value means a
                // ChildListBean.ProductListBeanX from a child order. The caller must set it to
                // match the data or the cast fails.
                if (item.getSpanSize() == 0){
                    OdersDetailBean.DataBean.ProductListBean productListBean = (OdersDetailBean.DataBean.ProductListBean) item.getData();
                    StringBuffer stringBuffer = new StringBuffer();
                    if (productListBean.getChargeVO().getAttrs().size() != 0){
                        for (int i = 0;i < productListBean.getChargeVO().getAttrs().size();i++){
                            if (i == 0){
                                stringBuffer.append(productListBean.getChargeVO().getAttrs().get(i).getAttrVal());
                            }else {
                                stringBuffer.append("x").append(productListBean.getChargeVO().getAttrs().get(i).getAttrVal());
                            }
                        }
                        helper.setText(R.id.tv_order_list_num,"(" + stringBuffer.toString() + ")" + productListBean.getProductChargeUnitName() + "x" + productListBean.getProductNum());
                    }else {
                        helper.setText(R.id.tv_order_list_num,"x" + productListBean.getProductNum());
                    }

                    GlideApp.with(mContext).load(productListBean.getProductImg()).apply(options).into((ImageView) helper.getView(R.id.iv_good));
                    helper.setText(R.id.tv_name,productListBean.getProductName());
                    helper.setText(R.id.tv_label,productListBean.getProductPropVal());
                    helper.setText(R.id.tv_order_list_price,productListBean.getProductPrice());
                    helper.setText(R.id.tv_order_list_unit,"/" + productListBean.getProductChargeUnitName());
                    // The remark is set on every bind, so a recycled row shows this product's
                    // remark rather than the previous one.
                    helper.setText(R.id.tv_goods_remark,productListBean.getRemark());
                    // The cancel marker shows only when the item is unchecked and isDelivery
                    // equals 2, and a checked item always hides it. Both outcomes set the
                    // visibility explicitly, so a recycled row cannot keep the old state.
                    if (item.isCheck()){
                        tvIsCancel.setVisibility(View.GONE);
                    }else {
                        if (productListBean.getIsDelivery() == 2){
                            tvIsCancel.setVisibility(View.VISIBLE);
                        }else {
                            tvIsCancel.setVisibility(View.GONE);
                        }
                    }
                }else {
                    // Child-order variant; it binds the same views in the same way as the branch
                    // above, including the remark and the cancel-marker rule.
                    OdersDetailBean.DataBean.ChildListBean.ProductListBeanX productListBean = (OdersDetailBean.DataBean.ChildListBean.ProductListBeanX) item.getData();
                    StringBuffer stringBuffer = new StringBuffer();
                    if (productListBean.getChargeVO().getAttrs().size() != 0){
                        for (int i = 0;i < productListBean.getChargeVO().getAttrs().size();i++){
                            if (i == 0){
                                stringBuffer.append(productListBean.getChargeVO().getAttrs().get(i).getAttrVal());
                            }else {
                                stringBuffer.append("x").append(productListBean.getChargeVO().getAttrs().get(i).getAttrVal());
                            }
                        }
                        helper.setText(R.id.tv_order_list_num,"(" + stringBuffer.toString() + ")" + productListBean.getProductChargeUnitName() + "x" + productListBean.getProductNum());
                    }else {
                        helper.setText(R.id.tv_order_list_num,"x" + productListBean.getProductNum());
                    }

                    GlideApp.with(mContext).load(productListBean.getProductImg()).apply(options).into((ImageView) helper.getView(R.id.iv_good));
                    helper.setText(R.id.tv_name,productListBean.getProductName());
                    helper.setText(R.id.tv_label,productListBean.getProductPropVal());
                    helper.setText(R.id.tv_order_list_price,productListBean.getProductPrice());
                    helper.setText(R.id.tv_order_list_unit,"/" + productListBean.getProductChargeUnitName());
                    helper.setText(R.id.tv_goods_remark,productListBean.getRemark());
                    if (item.isCheck()){
                        tvIsCancel.setVisibility(View.GONE);
                    }else {
                        // Same rule as the own-product branch: an unchecked item with isDelivery 2
                        // shows the marker, and every other case hides it.
                        if (productListBean.getIsDelivery() == 2){
                            tvIsCancel.setVisibility(View.VISIBLE);
                        }else {
                            tvIsCancel.setVisibility(View.GONE);
                        }
                    }
                }
                break;
        }
    }
}
