/*
 * Confirmation page shown after a payment: it displays the paid amount and offers three exits,
 * which are going back, returning to the home screen, or opening the orders list.
 */
package com.example.zzproduct.ui.activity.Order;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.MainActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.utils.ActivityCollector;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

public class PaySuccessActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_orders_detail)
    TextView tv_orders_detail;
    @BindView(R.id.tv_goto_homepage)
    TextView tv_goto_homepage;
    @BindView(R.id.tv_price)
    TextView tv_price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // Shows the intent's data string extra as given; PayOrdersActivity passes the price as the
        // third argument of BaseActivity.start.
        tv_price.setText(getIntent().getStringExtra("data"));
    }

    @Override
    public void initDisable() {
        addDisposable(
                RxView.clicks(iv_back)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            finish();
                        })
                , RxView.clicks(tv_goto_homepage)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            // Clears the activities tracked by ActivityCollector before opening
                            // MainActivity with argument 0.
                            ActivityCollector.finishAll();
                            MainActivity.start(this, 0);
                        })
                , RxView.clicks(tv_orders_detail)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            // Opens OrdersActivity with argument 2 and leaves this page on the
                            // stack, since finish is not called.
                            OrdersActivity.start(this, 2);
                        })
        );
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success;
    }
}
