package com.example.zzproduct.ui.activity.Me;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.zzproduct.AppTestCase;
import com.example.zzproduct.MainActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.Constant;
import com.example.zzproduct.ui.activity.Order.PayOrdersActivity;
import com.example.zzproduct.ui.activity.Order.PayOrdersTest;
import com.example.zzproduct.ui.activity.Order.PaySuccessActivity;
import com.example.zzproduct.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MeScreensTest extends AppTestCase {

    private static <T extends android.app.Activity> T open(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    @Test
    public void myPeasShowsFiguresAndRecords() {
        login();
        ActivityMyZaDou a = open(ActivityMyZaDou.class);
        waitFor(() -> a.rv_record.getAdapter().getItemCount() == 2 && a.tv_zadou.length() > 0);
        a.rv_record.layout(0, 0, 1000, 1000);
        String texts = texts(a.rv_record);
        assertEquals("88.0", a.tv_zadou.getText().toString());
        assertTrue(texts, texts.startsWith("咋豆支付\n2026-10-08 15:30:00\n-12.0\n咋豆充值\n"));
        click(a.tv_rechage);
        assertEquals(ActivityZaDouRechage.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void myCouponsValidAndExpiredWithRules() {
        login();
        ActivityMyCoupont a = open(ActivityMyCoupont.class);
        waitFor(() -> a.rv_coupont.getAdapter() != null && a.rv_coupont.getAdapter().getItemCount() == 2);
        a.rv_coupont.layout(0, 0, 1000, 2000);
        View row = a.rv_coupont.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(texts(row).startsWith("￥\n10\n满100可用\n全场满100减10\n全部商品可用\n"));
        click(row.findViewById(R.id.tv_use_rule));
        a.rv_coupont.layout(0, 0, 1000, 2000);
        row = a.rv_coupont.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(texts(row.findViewById(R.id.rl_coupont_detail)).endsWith("全场通用\n"));
        click(row.findViewById(R.id.tv_coupont_use));
        assertEquals(0, nextIntent().getIntExtra("tab", -1));
        click(a.findViewById(R.id.rb_coupont_lose));
        waitFor(() -> a.rv_coupont.getAdapter() instanceof com.example.zzproduct.Adapter.coupon.AdapterMyCoupontLose
                && a.rv_coupont.getAdapter().getItemCount() == 2);
        a.rv_coupont.layout(0, 0, 1000, 2000);
        assertTrue(texts(a.rv_coupont).contains("旧版8.8折券"));
    }

    @Test
    public void vipOfferBoughtOnThePaymentScreenMakesVipPrices() {
        login();
        ActivityVip a = open(ActivityVip.class);
        waitFor(() -> a.tv_vip_price.length() > 0);
        assertEquals("￥199.00/365天", a.tv_vip_price.getText().toString());
        click(a.tv_open_vip);
        waitFor(a::isFinishing);
        PayOrdersActivity pay = next(PayOrdersActivity.class);
        waitFor(() -> ((TextView) pay.findViewById(R.id.tv_balance)).length() > 0);
        click(pay.findViewById(R.id.cb_pay_order_wallet));
        click(pay.findViewById(R.id.tv_commit_price));
        PayOrdersTest.typePayPassword("123456");
        waitFor(pay::isFinishing);
        assertEquals("199.00", ((TextView) next(PaySuccessActivity.class).findViewById(R.id.tv_price)).getText().toString());
        assertEquals(25000 - 19900, PayOrdersTest.store().get("amount").getAsLong());
        open(MainActivity.class);
        waitFor(() -> "0".equals(SPUtils.getString(Constant.HAS_VIP)));
    }
}
