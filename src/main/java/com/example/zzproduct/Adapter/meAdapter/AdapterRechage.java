/*
 * Binds each recharge option to the adapter_rechage card, registered as item type 1. An entry with
 * data shows its top-up amount in yuan and a gift line with the bonus amount and any coupons. An
 * entry with null data hides those two texts and shows tv_amount_other instead. The entry's check
 * flag then sets the card background and text colours, and taps on the card root go to the
 * adapter's child-click listener.
 */
package com.example.zzproduct.Adapter.meAdapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.data.bean.RechageBean;

import java.util.List;

public class AdapterRechage extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {


    public AdapterRechage(List<BaseEntity> data) {
        super(data);
        addItemType(1,R.layout.adapter_rechage);
    }


    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        // Every item's data must be a RechageBean.DataBean or null, and null selects the
        // alternative text.
        RechageBean.DataBean dataBean = (RechageBean.DataBean)item.getData();
        LinearLayout llRechage = helper.getView(R.id.ll_rechage_parent);
        TextView tvOverAmount = helper.getView(R.id.tv_overAmount);
        TextView tvAmount = helper.getView(R.id.tv_amount);
        TextView tvAmountOther = helper.getView(R.id.tv_amount_other);
        if (dataBean!=null){
            tvOverAmount.setVisibility(View.VISIBLE);
            tvAmount.setVisibility(View.VISIBLE);
            tvAmountOther.setVisibility(View.GONE);
            helper.setText(R.id.tv_overAmount,dataBean.getOverAmount() + "元");
            // The gift text is 赠 plus the amount, followed by ",送N张Name" for each coupon. For
            // example, amount 50 with one coupon of num 2 named X gives "赠50,送2张X". The coupon
            // list must be non-null, and an empty list adds nothing.
            StringBuffer amount = new StringBuffer();
            amount.append("赠")
                    .append(dataBean.getAmount());
            if (dataBean.getCouponLists().size() != 0){
                for (int i = 0;i < dataBean.getCouponLists().size();i++){
                    amount.append(",送")
                    .append(dataBean.getCouponLists().get(i).getNum())
                            .append("张")
                    .append(dataBean.getCouponLists().get(i).getCouponName());
                }
            }
            helper.setText(R.id.tv_amount,amount.toString());
        }else {
            tvOverAmount.setVisibility(View.GONE);
            tvAmount.setVisibility(View.GONE);
            tvAmountOther.setVisibility(View.VISIBLE);
        }
        // The colours are set in both branches so a recycled card never keeps the previous entry's
        // selection state.
        if (item.isCheck()){
            llRechage.setBackground(mContext.getResources().getDrawable(R.drawable.round_red_white_4dp));
            tvOverAmount.setTextColor(mContext.getResources().getColor(R.color.red_440));
            tvAmountOther.setTextColor(mContext.getResources().getColor(R.color.red_440));
        }else {
            llRechage.setBackground(mContext.getResources().getDrawable(R.drawable.round_white_gray_4dp));
            tvOverAmount.setTextColor(mContext.getResources().getColor(R.color.gray_33));
            tvAmountOther.setTextColor(mContext.getResources().getColor(R.color.gray_33));

        }
        // Taps on the card reach the adapter's OnItemChildClickListener, not its
        // OnItemClickListener.
        helper.addOnClickListener(R.id.ll_rechage_parent);
    }
}
