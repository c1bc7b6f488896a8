/*
 * Checks three screens under the Me area: the peas balance and records, the valid and expired
 * coupon lists with their tags and rules, and buying the VIP offer. The VIP purchase goes through
 * the payment screen using the wallet and a payment password. Tests edit the fake server's JSON
 * data before opening a screen so the data sets the expected tags. Lists are given a fixed layout
 * so their rows exist as views before their text is read.
 */
package com.example.zzproduct.ui.activity.Me;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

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
        // Laying out the list at a fixed size creates its row views, so texts can read them.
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
        // Adds coupon 9 as a copy of coupon 1 that ends today at 23:59:59, which should get the
        // 快过期 tag.
        JsonObject endsToday = server.find("couponRecords", "id", "1").deepCopy();
        endsToday.addProperty("id", "9");
        endsToday.addProperty("validEndTime", LocalDate.now() + " 23:59:59");
        server.db().getAsJsonArray("couponRecords").add(endsToday);
        // Coupon 2 starts tomorrow and gets 未生效, while coupon 1 starts today and gets no tag.
        server.find("couponRecords", "id", "2").addProperty("validStartTime", LocalDate.now().plusDays(1) + " 00:00:00");
        server.find("couponRecords", "id", "1").addProperty("validStartTime", LocalDate.now() + " 00:00:00");
        ActivityMyCoupont a = open(ActivityMyCoupont.class);
        waitFor(() -> a.rv_coupont.getAdapter() != null && a.rv_coupont.getAdapter().getItemCount() == 3);
        a.rv_coupont.layout(0, 0, 1000, 3000);
        // Expected tags in adapter order: none, 未生效, then 快过期.
        String[] tags = {"", "未生效", "快过期"};
        for (int i = 0; i < 3; i++)
            assertEquals(tags[i], texts(a.rv_coupont.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.rtv_coupont_status)).trim());
        View row = a.rv_coupont.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(texts(row).startsWith("￥\n10\n满100可用\n全场满100减10\n全部商品可用\n"));
        click(row.findViewById(R.id.tv_use_rule));
        // Opening the rule detail changes the row's height, and laying out again binds the row
        // with its detail shown.
        a.rv_coupont.layout(0, 0, 1000, 2000);
        row = a.rv_coupont.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(texts(row.findViewById(R.id.rl_coupont_detail)).endsWith("全场通用\n"));
        click(row.findViewById(R.id.tv_coupont_use));
        // Tapping use opens main on tab 0.
        assertEquals(0, nextIntent().getIntExtra("tab", -1));
        // the row that showed 未生效, bound again to the coupon in effect from today, shows no tag
        a.rv_coupont.layout(0, 0, 1000, 3000);
        RecyclerView.ViewHolder h = a.rv_coupont.findViewHolderForAdapterPosition(1);
        // Binds position 0's coupon into the holder that showed 未生效, so the tag a reused row
        // carried must be cleared.
        a.rv_coupont.getAdapter().bindViewHolder(h, 0);
        assertEquals("", texts(h.itemView.findViewById(R.id.rtv_coupont_status)).trim());
        // The expired tab swaps in a different adapter class, so the wait checks both the class
        // and its 2 rows.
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
        // The helper from PayOrdersTest enters the payment password.
        PayOrdersTest.typePayPassword("123456");
        waitFor(pay::isFinishing);
        assertEquals("199.00", ((TextView) next(PaySuccessActivity.class).findViewById(R.id.tv_price)).getText().toString());
        // Amounts are in cents: the 250.00 wallet minus 199.00 leaves 25000 − 19900 = 5100.
        assertEquals(25000 - 19900, PayOrdersTest.store().get("amount").getAsLong());
        open(MainActivity.class);
        // Opening main refreshes the member state, and HAS_VIP must then be stored as 0.
        waitFor(() -> "0".equals(SPUtils.getString(Constant.HAS_VIP)));
    }
}
