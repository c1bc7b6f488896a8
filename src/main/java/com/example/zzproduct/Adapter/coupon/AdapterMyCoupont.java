/*
 * Binds a user's coupon records to rows of one layout (item type 1). Each row shows a value label
 * as either an amount or a discount, a threshold line, a scope line chosen by the `used` code, and
 * the validity dates in two rows. A status tag is set from date comparisons against today. A
 * details area opens or closes according to coupon.isOpen(). Taps on the rule toggle and on the
 * use button are registered as child clicks, for the adapter's owner to handle.
 */
package com.example.zzproduct.Adapter.coupon;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.data.bean.CoupontBean;
import com.example.zzproduct.utils.AppDateMgr;
import com.example.zzproduct.views.RotateTextView;

import java.math.BigDecimal;
import java.util.List;

public class AdapterMyCoupont extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {
    private  boolean  is_true =false;
    public AdapterMyCoupont(List<BaseEntity> data) {
        super(data);
        addItemType(1, R.layout.adapter_my_coupont);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {

        // The cast assumes every entity holds a coupon record; the coupon object is read through
        // getCoupon() in each step below.
        CoupontBean.DataBean.Records baseBean = (CoupontBean.DataBean.Records) item.getData();
        TextView tv_label_value=helper.getView(R.id.tv_label_value);
        TextView tv_label_RMB=helper.getView(R.id.tv_label_RMB);
        TextView tv_label_discount=helper.getView(R.id.tv_label_discount);
        // Type 1 is a fixed amount and shows the currency label with usedAmount; type 2 below is a
        // discount. Any other type sets none of the three views.
        if(baseBean.getCoupon().getType()==1) {
            tv_label_RMB.setVisibility(View.VISIBLE);
            tv_label_discount.setVisibility(View.GONE);
            tv_label_value.setText(baseBean.getCoupon().getUsedAmount());
        }
        if(baseBean.getCoupon().getType()==2){
            tv_label_RMB.setVisibility(View.GONE);
            tv_label_discount.setVisibility(View.VISIBLE);
            // The discount is scaled by 10 as a decimal, then shown as a float, e.g. "0.85" becomes
            // "8.5"; a non-numeric value throws NumberFormatException.
            tv_label_value.setText(new BigDecimal(baseBean.getCoupon().getUsedDiscount()).multiply(BigDecimal.TEN).floatValue()+"");
        }

        // A withAmount of "0" means no minimum spend; otherwise the text reads "满<amount>可用". The
        // equals call throws NullPointerException on a null withAmount.
        if (baseBean.getCoupon().getWithAmount().equals("0")){
            helper.setText(R.id.tv_coupont_detail,"无门槛");
        }else {
            helper.setText(R.id.tv_coupont_detail,"满"+baseBean.getCoupon().getWithAmount()+"可用");
        }

        helper.setText(R.id.tv_coupont_name,baseBean.getCoupon().getName());

        // `used` codes 10, 20 and 30 pick the scope text, and 30 names the category. Any other
        // code leaves the text empty.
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
        // The same start and end dates fill two rows, joined by "-" in one and "~" in the other.
        helper.setText(R.id.tv_coupont_date,AppDateMgr.parseYyyyMmDd2(baseBean.getValidStartTime())+"-"+AppDateMgr.parseYyyyMmDd2(baseBean.getValidEndTime()));
        helper.setText(R.id.tv_coupont_usedate,AppDateMgr.parseYyyyMmDd2(baseBean.getValidStartTime())+"~"+AppDateMgr.parseYyyyMmDd2(baseBean.getValidEndTime()));
        helper.setText(R.id.tv_coupont_content,baseBean.getCoupon().getRemark());

        RotateTextView rtv_coupont_status=helper.getView(R.id.rtv_coupont_status);

        // The expiry check compares formatted date strings, so the tag shows when today's text
        // equals the end date's text, that is, on the last valid day.
        if (AppDateMgr.todayYyyyMmDd2().equals(AppDateMgr.parseYyyyMmDd2(baseBean.getValidEndTime()))){
            Log.e("快过期",AppDateMgr.todayYyyyMmDd2()+AppDateMgr.parseYyyyMmDd2(baseBean.getValidEndTime()));
            rtv_coupont_status.setVisibility(View.VISIBLE);
            rtv_coupont_status.setText("快过期");
        }

        // Runs after the expiry check, so when both match, this text wins. Neither branch hides
        // the tag; the check below does.
        if (AppDateMgr.dateIsBefore(AppDateMgr.parseYyyyMmDd(baseBean.getValidStartTime()),AppDateMgr.todayYyyyMmDd())){
            rtv_coupont_status.setVisibility(View.VISIBLE);
            rtv_coupont_status.setText("未生效");
        }

        // Hides the tag of a coupon in effect (from its start day) that does not end today, so a
        // recycled row keeps no earlier row's tag.
        if (AppDateMgr.dateIsBefore(AppDateMgr.parseYyyyMmDd(baseBean.getValidEndTime()),AppDateMgr.todayYyyyMmDd())
                &&
                !AppDateMgr.dateIsBefore(AppDateMgr.parseYyyyMmDd(baseBean.getValidStartTime()),AppDateMgr.todayYyyyMmDd())

        ){
            rtv_coupont_status.setVisibility(View.GONE);

        }

        RelativeLayout rl_coupont_detail =helper.getView(R.id.rl_coupont_detail);
        TextView tv_use_rule=helper.getView(R.id.tv_use_rule);
        // isOpen() picks the expanded details with an up arrow, or the collapsed details with a
        // down arrow. setBounds is required because setCompoundDrawables draws each drawable at
        // its own bounds, and without them it would draw nothing.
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
        // Child clicks registered here reach the adapter's item-child click listener along with
        // the view id, so the owner can tell the rule toggle from the use button.
        helper.addOnClickListener(R.id.tv_use_rule);
        helper.addOnClickListener(R.id.tv_coupont_use);


    }
}
