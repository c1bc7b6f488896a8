/*
 * Shows the wallet figures and the record list. initData sends two independent requests, one for
 * the wallet and one for the first page of records. A RefreshMe event on RxBus runs initData
 * again, so both reload together, while the back button finishes and the recharge button opens
 * ActivityZaDouRechage.
 */
package com.example.zzproduct.ui.activity.Me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zzproduct.Adapter.meAdapter.AdapterZaDouRecord;
import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.ServerApi;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.data.bean.BizuserwalletBean;
import com.example.zzproduct.data.bean.StoredValueRecordBean;
import com.example.zzproduct.data.module.RefreshMe;
import com.example.zzproduct.utils.RxBus;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import butterknife.BindView;
import rxhttp.wrapper.param.RxHttp;

/**
 * Desc 我的咋豆: 咋豆和余额, 咋豆明细, 去充值
 */
public class ActivityMyZaDou extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_zadou)
    TextView tv_zadou;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_rechage)
    TextView tv_rechage;
    @BindView(R.id.rv_record)
    RecyclerView rv_record;

    private AdapterZaDouRecord adapter = new AdapterZaDouRecord(new ArrayList<>());

    /**
     * FLAG_ACTIVITY_NEW_TASK is added only when context is not an Activity, as Android requires
     * when starting an activity from such a context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityMyZaDou.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_za_dou;
    }

    @Override
    public void initView() {
        tv_title.setText("我的咋豆");
        rv_record.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached once here, and later loads only replace its data.
        rv_record.setAdapter(adapter);
    }

    @Override
    public void initData() {
        RxHttp.get(ServerApi.bizuserwallet)
                .asObject(BizuserwalletBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    // Both amounts are divided by 100.0, so the division is done in floating
                    // point. For example, peas of 12345 shows as "123.45" and an amount of 500
                    // shows as "当前余额：5.0".
                    tv_zadou.setText(String.valueOf(bean.getData().getPeas() / 100.0));
                    tv_balance.setText("当前余额：" + bean.getData().getAmount() / 100.0);
                }, (OnError) errorInfo -> errorInfo.show());
        // Only page 1 with a size of 50 is requested. setNewData replaces the list rather than
        // appending to it, so a RefreshMe reload does not duplicate rows.
        RxHttp.get(ServerApi.bizstoredvaluerecord_list)
                .add("current", 1)
                .add("size", 50)
                .asObject(StoredValueRecordBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> adapter.setNewData(bean.getData().getRecords()), (OnError) errorInfo -> errorInfo.show());
    }

    @Override
    public void initDisable() {
        addDisposable(
                RxView.clicks(iv_back).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> finish()),
                RxView.clicks(tv_rechage).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> start(this, ActivityZaDouRechage.class)),
                RxBus.getDefault().toObservable(RefreshMe.class).subscribe(o -> initData()));
    }
}
