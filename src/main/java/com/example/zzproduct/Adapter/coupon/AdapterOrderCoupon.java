/*
 * Lists the coupons offered for an order (item type 1), each with a check box that follows the
 * entity's isCheck flag. An entity with null data is the row for not using a coupon. Any other
 * row's title is built from the saving, the threshold, and either the fixed reduction or the
 * discount.
 */
package com.example.zzproduct.Adapter.coupon;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.data.bean.ApprisePurchaseBean;

import java.math.BigDecimal;
import java.util.List;

public class AdapterOrderCoupon extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {

    public AdapterOrderCoupon(List<BaseEntity> data) {
        super(data);
        addItemType(1, R.layout.adapter_order_coupon);

    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        ApprisePurchaseBean.DataBean.ValidDatasBean baseBean = (ApprisePurchaseBean.DataBean.ValidDatasBean) item.getData();

        CheckBox cb_coupont=helper.getView(R.id.cb_coupont);

        // The check state is set in both directions, so a recycled row never keeps another row's
        // tick.
        if (item.isCheck()) {
            cb_coupont.setChecked(true);
        } else {
            cb_coupont.setChecked(false);
        }

        // A null payload passes the cast above without error and marks the "不使用优惠卷" row.
        if (baseBean==null){
            helper.setText(R.id.tv_title,"不使用优惠卷");
         }else {
            StringBuffer data=new StringBuffer();
            // For example, a discountAmount of 5, a withAmount of "100", type "1" and a usedAmount
            // of 10 give "省5满100减10".
            data.append("省");data.append(baseBean.getDiscountAmount());
            if (baseBean.getCouponRecord().getCoupon().getWithAmount().equals("0")){
                //无门槛
                data.append("无门槛");
            }else {
                data.append("满");data.append(baseBean.getCouponRecord().getCoupon().getWithAmount());
            }
            // Here type is compared as the String "1", and any other value counts as a discount. A
            // usedDiscount of "0.8" gives "打8.0折", because doubleValue keeps the ".0".
            if (baseBean.getCouponRecord().getCoupon().getType().equals("1")){
                //固定价
                data.append("减");data.append(baseBean.getCouponRecord().getCoupon().getUsedAmount());
            }else {
                //折扣价
                data.append("打"); data.append(new BigDecimal(baseBean.getCouponRecord().getCoupon().getUsedDiscount()).multiply(BigDecimal.TEN).doubleValue()); data.append("折");
            }

            helper.setText(R.id.tv_title,data.toString());
        }

        // Both the check box and the whole row are registered as child clicks, so a tap on either
        // reaches the owner with its own view id.
        helper.addOnClickListener(R.id.cb_coupont);
        helper.addOnClickListener(R.id.rl_coupont_parent);

    }

}
