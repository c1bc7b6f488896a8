/*
 * Binds a shop's coupon records in two layouts. Item type 1 is a one-line title, and item type 2
 * is a full card. The card shows a value label, threshold, scope and dates, plus a marker when the
 * user has claimed any of the coupon. Its claim button changes its text, colors and clickability
 * according to how myTakeCount compares with takeLimit.
 */
package com.example.zzproduct.Adapter.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.data.bean.ShopDetailCoupontBean;
import com.example.zzproduct.utils.AppDateMgr;

import java.math.BigDecimal;
import java.util.List;

public class AdapterPurchaseDetailCoupont extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {
    public AdapterPurchaseDetailCoupont(List<BaseEntity> data) {
        super(data);
        addItemType(1, R.layout.adapter_purchase_detail_coupont);
        addItemType(2, R.layout.adapter_purchase_detail_coupont2);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        // Both layouts read the same record type; the cast assumes every entity holds one.
        ShopDetailCoupontBean.DataBean.RecordsBean baseBean = (ShopDetailCoupontBean.DataBean.RecordsBean) item.getData();

        // Only item types 1 and 2 are handled; any other type binds nothing.
        switch (item.getItemType()) {
            case 1: {
                // For example, a withAmount of "200", type 1 and a usedAmount of "20" give
                // "满200减20". A withAmount of "0", a non-1 type and a usedDiscount of "0.75" give
                // "无门槛打7.5折".
                StringBuffer data=new StringBuffer();
                if (baseBean.getWithAmount().equals("0")){
                    //无门槛
                    data.append("无门槛");
                }else {
                    data.append("满");data.append(baseBean.getWithAmount());
                }
                // Any type other than 1 is written as a discount in this line, while the card
                // layout below shows the discount label only for type 2.
                if (baseBean.getType()== 1){
                    //固定价
                    data.append("减");data.append(baseBean.getUsedAmount());
                }else {
                    //折扣价
                    data.append("打"); data.append(new BigDecimal(baseBean.getUsedDiscount()).multiply(BigDecimal.TEN).doubleValue()); data.append("折");
                }
                helper.setText(R.id.tv_title,data.toString());
                break;
            }
            case 2: {


                TextView tv_label_value=helper.getView(R.id.tv_label_value);

                TextView tv_label_RMB=helper.getView(R.id.tv_label_RMB);
                TextView tv_label_discount=helper.getView(R.id.tv_label_discount);

                if(baseBean.getType()==1) {
                    tv_label_RMB.setVisibility(View.VISIBLE);
                    tv_label_discount.setVisibility(View.GONE);
                    tv_label_value.setText(baseBean.getUsedAmount());
                }
                if(baseBean.getType()==2){
                    tv_label_RMB.setVisibility(View.GONE);
                    tv_label_discount.setVisibility(View.VISIBLE);
                    // floatValue turns "0.75" scaled by 10 into "7.5"; a non-numeric discount
                    // throws NumberFormatException.
                    tv_label_value.setText(new BigDecimal(baseBean.getUsedDiscount()).multiply(BigDecimal.TEN).floatValue()+"");
                }

                if (baseBean.getWithAmount().equals("0")){
                    helper.setText(R.id.tv_coupont_detail,"无门槛");
                }else {
                    helper.setText(R.id.tv_coupont_detail,"满"+baseBean.getWithAmount()+"可用");
                }

                helper.setText(R.id.tv_coupont_name,baseBean.getName());

                // `used` codes 10, 20 and 30 pick the scope text, with 30 naming the category;
                // other codes leave it empty.
                String data="";
                if (baseBean.getUsed()==10){
                    data="全部商品可用";
                }
                if (baseBean.getUsed()==20){
                    data="仅限部分商品可用";
                }
                if (baseBean.getUsed()==30){
                    data="仅"+baseBean.getCategoryName()+"可以";
                }
                helper.setText(R.id.tv_coupont_type,data);

                helper.setText(R.id.tv_coupont_date,AppDateMgr.parseYyyyMmDd2(baseBean.getValidStartTime())+"-"+AppDateMgr.parseYyyyMmDd2(baseBean.getValidEndTime()));

                TextView tv_coupont_use=helper.getView(R.id.tv_coupont_use);

                ImageView rtv_coupont_status=helper.getView(R.id.rtv_coupont_status);
                // The claimed marker shows once the user holds at least one of this coupon, and is
                // hidden otherwise so recycled cards do not keep it.
                if (baseBean.getMyTakeCount()>0){
                    rtv_coupont_status.setVisibility(View.VISIBLE);
                }else {
                    rtv_coupont_status.setVisibility(View.GONE);
                }

                // The button is clickable only while more coupons can be claimed; once the count
                // equals takeLimit, the listener of an earlier bind is taken off.
                if (baseBean.getMyTakeCount()<=0){
                    // A count of zero or less shows the first-claim button in red.
                    helper.addOnClickListener(R.id.tv_coupont_use);
                    //立即领取
                    tv_coupont_use.setTextColor(mContext.getResources().getColor(R.color.red_440));
                    tv_coupont_use.setBackgroundResource(R.drawable.round_red_white);
                    tv_coupont_use.setText("立即领取");
                }else {
                    // With a takeLimit of 3, counts of 1 or 2 show "继续领取" and a count of 3 shows
                    // "抢光了". Only an exact match greys the button out, so any other count stays
                    // claimable.
                    if (baseBean.getMyTakeCount()==baseBean.getTakeLimit()){
                        //抢光了
                        tv_coupont_use.setOnClickListener(null);
                        tv_coupont_use.setTextColor(mContext.getResources().getColor(R.color.gray_99));
                        tv_coupont_use.setBackgroundResource(R.drawable.round_white_gray);
                        tv_coupont_use.setText("抢光了");

                    }else {
                        //继续领取
                        helper.addOnClickListener(R.id.tv_coupont_use);
                        tv_coupont_use.setTextColor(mContext.getResources().getColor(R.color.red_440));
                        tv_coupont_use.setBackgroundResource(R.drawable.round_red_white);
                        tv_coupont_use.setText("继续领取");
                    }

                }
                break;
            }

        }



    }
}
