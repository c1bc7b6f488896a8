package com.example.zzproduct.ui.activity.Order;

import android.content.Context;
import android.content.Intent;

import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.data.bean.ShopDetailBean;
import com.example.zzproduct.data.module.ChargeBean;

/**
 * Desc 待完成: 仅有 start
 */
public class CommitOrderActivity extends BaseActivity {

    public static void start(Context context, String productId, ShopDetailBean.DataBean data, ChargeBean chargeBean, String names, String buyNum, int productPosition) {
        context.startActivity(new Intent(context, CommitOrderActivity.class)
                .putExtra("productId", productId)
                .putExtra("data", data)
                .putExtra("charge", chargeBean)
                .putExtra("names", names)
                .putExtra("buyNum", buyNum)
                .putExtra("productPosition", productPosition));
    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
