/*
 * Coupon list with two tabs. getCoupont(status) fetches one page for a tab and installs the
 * matching adapter: status 1 is the default loaded in initData, and status 2 is chosen through the
 * radio group. Rows in either list toggle their rule text through openRule, and the usable list's
 * use button goes to MainActivity.
 */
package com.example.zzproduct.ui.activity.Me;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zzproduct.Adapter.coupon.AdapterMyCoupont;
import com.example.zzproduct.Adapter.coupon.AdapterMyCoupontLose;
import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.MainActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.ServerApi;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.data.bean.CoupontBean;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import butterknife.BindView;
import rxhttp.wrapper.param.RxHttp;

/**
 * Desc 我的优惠券: 可使用 (AdapterMyCoupont) 和已失效 (AdapterMyCoupontLose)
 */
public class ActivityMyCoupont extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rg_coupont)
    RadioGroup rg_coupont;
    @BindView(R.id.rv_coupont)
    RecyclerView rv_coupont;

    /**
     * Both adapters start empty and live as long as the activity. Switching tabs swaps them on the
     * one RecyclerView instead of creating new adapters.
     */
    private AdapterMyCoupont adapterMyCoupont = new AdapterMyCoupont(new ArrayList<>());
    private AdapterMyCoupontLose adapterMyCoupontLose = new AdapterMyCoupontLose(new ArrayList<>());

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_coupont;
    }

    @Override
    public void initView() {
        tv_title.setText("我的优惠券");
        rv_coupont.setLayoutManager(new LinearLayoutManager(this));
        // In the usable list, the tv_coupont_use child opens MainActivity on tab 0, and every
        // other clickable child flips the rule text.
        adapterMyCoupont.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_coupont_use) {
                MainActivity.start(this, 0);
            } else {
                openRule(adapter, position);
            }
        });
        adapterMyCoupontLose.setOnItemChildClickListener((adapter, view, position) -> openRule(adapter, position));
        // Any checked id other than rb_coupont_lose maps to status 1. For example, the
        // rb_coupont_lose button gives getCoupont(2).
        rg_coupont.setOnCheckedChangeListener((group, checkedId) -> getCoupont(checkedId == R.id.rb_coupont_lose ? 2 : 1));
    }

    @Override
    public void initData() {
        getCoupont(1);
    }

    @Override
    public void initDisable() {
        addDisposable(RxView.clicks(iv_back).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> finish()));
    }

    //展开/收起使用规则
    private void openRule(BaseQuickAdapter adapter, int position) {
        // Each row holds a BaseEntity wrapping a Records, as built in getCoupont. The open flag
        // lives on the coupon object, so flipping it and redrawing just that row keeps the state
        // for as long as the list stays loaded.
        CoupontBean.DataBean.Records.Coupon coupon = ((CoupontBean.DataBean.Records) ((BaseEntity) adapter.getData().get(position)).getData()).getCoupon();
        coupon.setOpen(!coupon.isOpen());
        adapter.notifyItemChanged(position);
    }

    //status 1 可使用, 2 已失效
    private void getCoupont(int status) {
        // Only page 1 with a size of 50 is requested, so records past the fiftieth are not shown.
        RxHttp.get(ServerApi.couponrecord_my)
                .add("status", status)
                .add("current", 1)
                .add("size", 50)
                .asObject(CoupontBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    List<BaseEntity> list = new ArrayList<>();
                    for (CoupontBean.DataBean.Records records : bean.getData().getRecords()) {
                        list.add(new BaseEntity<>(1, records));
                    }
                    // status is captured per request, so each response fills the adapter of the
                    // tab it was made for. Setting the adapter before setNewData makes that list
                    // the visible one.
                    BaseQuickAdapter adapter = status == 1 ? adapterMyCoupont : adapterMyCoupontLose;
                    rv_coupont.setAdapter(adapter);
                    adapter.setNewData(list);
                }, (OnError) errorInfo -> errorInfo.show());
    }
}
