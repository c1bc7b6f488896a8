/*
 * Binds product cards from two result sources into one layout: type 1 items hold
 * HomePageSearchBean records and type 2 items hold GoodHasMoreBean records. Each type is read
 * through its own getters for image, name and price. Tapping a card opens PurchaseDetailActivity
 * with the record's id, and type 2 passes getProductInfoId. A single click timestamp shared by the
 * whole adapter stops a quick second tap from opening the detail screen twice.
 */
package com.example.zzproduct.Adapter.sortAdapterr;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.AppApplication;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.GoodHasMoreBean;
import com.example.zzproduct.data.bean.HomePageSearchBean;
import com.example.zzproduct.ui.activity.PurchaseDetailActivity;
import com.example.zzproduct.utils.SPUtils;

import java.util.List;

public class AdapterSortDetail extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {

    public AdapterSortDetail(List<BaseEntity> data) {
        super(data);
        addItemType(1, R.layout.item_sort_detail);
        addItemType(2, R.layout.item_sort_detail);
    }

    /**
     * Time of the last accepted card tap, shared by all rows. A tap on any card within the
     * interval after another accepted tap is ignored.
     */
    private long mLastClickTime = 0;
    /**
     * Minimum gap in milliseconds between accepted taps. For example, a tap at 5000 opens (5000 -
     * 0 > 1000), one at 5800 is dropped (gap 800), and one at 6100 opens (gap 1100).
     */
    public static final long TIME_INTERVAL = 1000L;

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        switch (item.getItemType()) {
            case 1:
                HomePageSearchBean.DataBean.RecordsBean recordsBean = (HomePageSearchBean.DataBean.RecordsBean) item.getData();
                // Glide is given the application context, so the load is not tied to an activity's
                // lifecycle.
                GlideApp.with(AppApplication.applictionContext)
                        .load(recordsBean.getImage())
                        .into((ImageView) helper.getView(R.id.triv_sort_detail));
                helper.setText(R.id.tv_sort_detail_title, recordsBean.getName());
                // When the stored HAS_VIP string equals "0", the minimum VIP purchase price is
                // shown; otherwise the regular minimum purchase price is shown.
                if (SPUtils.getString("HAS_VIP").equals("0")){
                    helper.setText(R.id.tv_sort_detail_price, recordsBean.getMinVipPurchasePrice().toString());
                }else{
                    helper.setText(R.id.tv_sort_detail_price, recordsBean.getMinPurchasePrice().toString());
                }
                helper.getView(R.id.ll_item_sort_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long nowTime = System.currentTimeMillis();
                        if (nowTime - mLastClickTime > TIME_INTERVAL) {
                            mLastClickTime = nowTime;
                            PurchaseDetailActivity.start(mContext, recordsBean.getId());
                        }
                    }
                });
                break;
            case 2:
                GoodHasMoreBean.DataBean.RecordsBean goodRecordsBean = (GoodHasMoreBean.DataBean.RecordsBean) item.getData();
                GlideApp.with(AppApplication.applictionContext)
                        .load(goodRecordsBean.getPicUrl())
                        .into((ImageView) helper.getView(R.id.triv_sort_detail));
                helper.setText(R.id.tv_sort_detail_title, goodRecordsBean.getProductName());
                // Type 2 records have a single minimum price, which is shown whatever HAS_VIP
                // holds.
                helper.setText(R.id.tv_sort_detail_price, goodRecordsBean.getMinPrice().toString());
                helper.getView(R.id.ll_item_sort_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long nowTime = System.currentTimeMillis();
                        if (nowTime - mLastClickTime > TIME_INTERVAL) {
                            mLastClickTime = nowTime;
                            PurchaseDetailActivity.start(mContext, goodRecordsBean.getProductInfoId());
                        }
                    }
                });
                break;
            default:
                break;

        }
    }
}
