/*
 * Binds coupon records to rows of their own layout (item type 1) for the list of coupons that can
 * no longer be used. It fills the same value label, threshold, scope, dates and collapsible
 * details as the active-coupon adapter. It sets no status tag and registers only the rule toggle
 * as a child click. The usage-date row is formatted with parseYmdhms rather than the day format.
 */
package com.example.zzproduct.Adapter.coupon;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.data.bean.CoupontBean;
import com.example.zzproduct.utils.AppDateMgr;

import java.math.BigDecimal;
import java.util.List;

public class AdapterMyCoupontLose extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {
    private  boolean  is_true =false;
    public AdapterMyCoupontLose(List<BaseEntity> data) {
        super(data);
        addItemType(1, R.layout.adapter_my_coupont_lose);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {

        // The cast assumes every entity holds a coupon record; any other payload throws
        // ClassCastException.
        CoupontBean.DataBean.Records baseBean = (CoupontBean.DataBean.Records) item.getData();

        TextView tv_label_value=helper.getView(R.id.tv_label_value);
        TextView tv_label_RMB=helper.getView(R.id.tv_label_RMB);
        TextView tv_label_discount=helper.getView(R.id.tv_label_discount);

        // Type 1 shows the currency label with usedAmount, and type 2 shows the discount label.
        // For any other type these views keep whatever a recycled row left in them.
        if(baseBean.getCoupon().getType()==1) {
            tv_label_RMB.setVisibility(View.VISIBLE);
            tv_label_discount.setVisibility(View.GONE);
            tv_label_value.setText(baseBean.getCoupon().getUsedAmount());
        }
        if(baseBean.getCoupon().getType()==2){
            tv_label_RMB.setVisibility(View.GONE);
            tv_label_discount.setVisibility(View.VISIBLE);
            // The discount is scaled by 10 as a BigDecimal, so "0.9" is shown as "9.0"; a
            // non-numeric string throws NumberFormatException.
            tv_label_value.setText(new BigDecimal(baseBean.getCoupon().getUsedDiscount()).multiply(BigDecimal.TEN).floatValue()+"");
        }

        if (baseBean.getCoupon().getWithAmount().equals("0")){
            helper.setText(R.id.tv_coupont_detail,"无门槛");
        }else {
            helper.setText(R.id.tv_coupont_detail,"满"+baseBean.getCoupon().getWithAmount()+"可用");
        }

        helper.setText(R.id.tv_coupont_name,baseBean.getCoupon().getName());

        // `used` codes 10, 20 and 30 pick the scope text, with 30 naming the category; other codes
        // leave it empty.
        String data="";
        if (baseBean.getCoupon().getUsed()==10){
            data="全部商品可用";
        }
        if (baseBean.getCoupon().getUsed()==20){
            data="仅限部分商品可用";
        }
        if (baseBean.getCoupon().getUsed()==30){
            data="仅"+baseBean.getCoupon().getCategoryName()+"可以";
        }

        helper.setText(R.id.tv_coupont_type,data);
        helper.setText(R.id.tv_coupont_date,AppDateMgr.parseYyyyMmDd2(baseBean.getValidStartTime())+"-"+AppDateMgr.parseYyyyMmDd2(baseBean.getValidEndTime()));
        // The header row above uses parseYyyyMmDd2, while this usage row formats the same start
        // and end times with parseYmdhms.
        helper.setText(R.id.tv_coupont_usedate,AppDateMgr.parseYmdhms(baseBean.getValidStartTime())+"~"+AppDateMgr.parseYmdhms(baseBean.getValidEndTime()));
        helper.setText(R.id.tv_coupont_content,baseBean.getCoupon().getRemark());


        RelativeLayout rl_coupont_detail =helper.getView(R.id.rl_coupont_detail);
        TextView tv_use_rule=helper.getView(R.id.tv_use_rule);
        // The details area and the arrow follow isOpen(); bounds must be set before
        // setCompoundDrawables, or the arrow is not drawn.
        if (baseBean.getCoupon().isOpen()){
            rl_coupont_detail.setVisibility(View.VISIBLE);
            Drawable upDrawable = mContext.getResources().getDrawable(R.mipmap.icon_coupont_up);
            upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());
            tv_use_rule.setCompoundDrawables(null, null, upDrawable, null);
        }else {
            rl_coupont_detail.setVisibility(View.GONE);
            Drawable downDrawable = mContext.getResources().getDrawable(R.mipmap.icon_coupont_down);
            downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());
            tv_use_rule.setCompoundDrawables(null, null, downDrawable, null);
        }
        // Only the rule toggle is registered as a child click; this layout has no use button.
        helper.addOnClickListener(R.id.tv_use_rule);
    }
}
