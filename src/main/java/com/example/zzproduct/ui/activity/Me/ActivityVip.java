/*
 * Membership page. initData loads one plan into vip and fills the name, price and remark texts.
 * Tapping the open button then posts an order for that plan through saveOrder, and an accepted
 * order is handed to PayOrdersActivity for payment.
 */
package com.example.zzproduct.ui.activity.Me;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.ServerApi;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.data.bean.RechageOdersBean;
import com.example.zzproduct.data.bean.VipBean;
import com.example.zzproduct.ui.activity.Order.PayOrdersActivity;
import com.example.zzproduct.utils.TShow;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;

import java.util.concurrent.TimeUnit;

import butterknife.BindView;
import rxhttp.wrapper.param.RxHttp;

/**
 * Desc 会员中心: 会员开通说明, 下单后到支付订单页付款
 */
public class ActivityVip extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_vip_name)
    TextView tv_vip_name;
    @BindView(R.id.tv_vip_price)
    TextView tv_vip_price;
    @BindView(R.id.tv_vip_remark)
    TextView tv_vip_remark;
    @BindView(R.id.tv_open_vip)
    TextView tv_open_vip;

    /**
     * vip is null until the plan request succeeds. The open button's filter checks it, so
     * saveOrder never runs without a plan.
     */
    private VipBean.DataBean vip;

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added here, so callers must pass an Activity context.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ActivityVip.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    public void initView() {
        tv_title.setText("会员中心");
    }

    @Override
    public void initData() {
        RxHttp.get(ServerApi.chargeVipDetail)
                .asObject(VipBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    vip = bean.getData();
                    tv_vip_name.setText(vip.getName());
                    // For example, a price of 99 and 30 days produce "￥99/30天".
                    tv_vip_price.setText("￥" + vip.getPrice() + "/" + vip.getDays() + "天");
                    tv_vip_remark.setText(vip.getRemark());
                }, (OnError) errorInfo -> errorInfo.show());
    }

    @Override
    public void initDisable() {
        // Taps on the open button that arrive before the plan loads are dropped by the filter, not
        // queued.
        addDisposable(
                RxView.clicks(iv_back).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> finish()),
                RxView.clicks(tv_open_vip).throttleFirst(1, TimeUnit.SECONDS).filter(o -> vip != null).subscribe(o -> saveOrder()));
    }

    private void saveOrder() {
        RxHttp.postJson(ServerApi.charge_vip_order)
                .add("chargeVipId", vip.getId())
                .asObject(RechageOdersBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    // Both checks must pass. A 200 code with isSuccess false still shows the
                    // server message instead of opening payment.
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        // The extras carry the server's order amount and id rather than the
                        // displayed price, tagged with type "ChargeVip". finish() removes this
                        // page, so going back from payment does not return here.
                        startActivity(new Intent(this, PayOrdersActivity.class)
                                .putExtra("price", bean.getData().getAmount())
                                .putExtra("type", "ChargeVip")
                                .putExtra("orderId", bean.getData().getId())
                                .putExtra("title", "开通会员"));
                        finish();
                    } else {
                        TShow.showShort(bean.getMsg());
                    }
                }, (OnError) errorInfo -> errorInfo.show());
    }
}
