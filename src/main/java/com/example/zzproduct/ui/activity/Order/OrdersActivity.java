package com.example.zzproduct.ui.activity.Order;

import android.content.Context;
import android.content.Intent;

import com.example.zzproduct.BaseActivity;

/**
 * Desc 待完成: 仅有 start
 */
public class OrdersActivity extends BaseActivity {

    public static void start(Context context, int tab) {
        context.startActivity(new Intent(context, OrdersActivity.class).putExtra("tab", tab));
    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
