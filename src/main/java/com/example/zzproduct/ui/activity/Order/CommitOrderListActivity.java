package com.example.zzproduct.ui.activity.Order;

import android.content.Context;
import android.content.Intent;

import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.data.bean.ShopCartMyListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc 待完成: 仅有 start
 */
public class CommitOrderListActivity extends BaseActivity {

    public static void start(Context context, List<ShopCartMyListBean.DataBean.ValidDatasBean> list, String total) {
        context.startActivity(new Intent(context, CommitOrderListActivity.class)
                .putExtra("list", new ArrayList<>(list))
                .putExtra("total", total));
    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
