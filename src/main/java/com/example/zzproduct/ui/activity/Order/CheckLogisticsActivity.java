/*
 * Shows delivery details for one order as a plain list of text rows. start puts the order id in
 * the "orderId" extra. initData appends that id to the express-detail path and, for every returned
 * shipment, adds a dark header row with courier name and waybill number, followed by one grey row
 * per trace. addText creates each row, so the container only grows and is filled once per load.
 */
package com.example.zzproduct.ui.activity.Order;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.data.bean.LogisticsBean;
import com.example.zzproduct.utils.TShow;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;

import java.util.concurrent.TimeUnit;

import butterknife.BindView;
import rxhttp.wrapper.param.RxHttp;

/**
 * Desc 查看配送: 订单的快递公司, 运单号和物流记录 (父订单为各子订单的配送)
 */
public class CheckLogisticsActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_logistics)
    LinearLayout ll_logistics;

    public static void start(Context context, String orderId) {
        context.startActivity(new Intent(context, CheckLogisticsActivity.class).putExtra("orderId", orderId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_logistics;
    }

    @Override
    public void initView() {
        tv_title.setText("查看配送");
    }

    @Override
    public void initData() {
        RxHttp.get("/zwx-order/bizsalesorderexpress/detail/" + getIntent().getStringExtra("orderId"))
                .asObject(LogisticsBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(logisticsBean -> {
                    if (logisticsBean.getCode() == 200 && logisticsBean.isSuccess()) {
                        // An empty shipment list adds a single grey placeholder row, and the loop
                        // below then adds nothing.
                        if (logisticsBean.getData().isEmpty()) {
                            addText("暂无配送信息", R.color.gray_99);
                        }
                        // Rows appear in the order the server returns them; for example, two
                        // shipments with three traces each give 2 + 6 = 8 rows.
                        for (LogisticsBean.DataBean express : logisticsBean.getData()) {
                            addText(express.getExpressName() + "  运单号：" + express.getExpressNo(), R.color.gray_33);
                            for (LogisticsBean.DataBean.TracesBean trace : express.getTraces()) {
                                addText(trace.getTime() + "\n" + trace.getContext(), R.color.gray_99);
                            }
                        }
                    } else {
                        TShow.showShort(logisticsBean.getMsg());
                    }
                }, (OnError) errorInfo -> TShow.showShort(errorInfo.getErrorMsg()));
    }

    private void addText(String text, int color) {
        TextView textView = new TextView(this);
        // Padding is given in pixels, 15 above and 15 below, so the spacing varies with screen
        // density; color is a resource id resolved through getResources.
        textView.setPadding(0, 15, 0, 15);
        textView.setTextColor(getResources().getColor(color));
        textView.setText(text);
        ll_logistics.addView(textView);
    }

    @Override
    public void initDisable() {
        addDisposable(RxView.clicks(iv_back).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> finish()));
    }
}
