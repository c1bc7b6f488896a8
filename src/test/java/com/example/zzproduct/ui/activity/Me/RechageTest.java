/*
 * Exercises the bean top-up screen. open logs in and waits until the four amount tiers and the
 * current bean count have loaded. cell taps a tier and preview waits for the computed arrival
 * text. The tests check that tiers prefill the amount, that the last tier opens a custom amount,
 * what order a typed amount creates, and how the store's beans and balance change after a balance
 * payment.
 */
package com.example.zzproduct.ui.activity.Me;

import android.content.Intent;
import android.view.View;

import com.example.zzproduct.AppTestCase;
import com.example.zzproduct.ui.activity.Order.PayOrdersTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RechageTest extends AppTestCase {

    private ActivityZaDouRechage open() {
        login();
        ActivityZaDouRechage a = launch(ActivityZaDouRechage.class, new Intent(RuntimeEnvironment.getApplication(), ActivityZaDouRechage.class));
        // Waits for both the tier list and the bean count, because the tests read either one right
        // away.
        waitFor(() -> a.rv_rechage.getAdapter().getItemCount() == 4 && a.tv_zadou.length() > 0);
        return a;
    }

    private void cell(ActivityZaDouRechage a, int i) {
        // A manual measure and layout creates the view holders; findViewHolderForAdapterPosition
        // returns null for a position that has not been laid out, and the click would then throw.
        a.rv_rechage.measure(0, 0);
        a.rv_rechage.layout(0, 0, 1000, 1000);
        click(a.rv_rechage.findViewHolderForAdapterPosition(i).itemView);
    }

    private void preview(ActivityZaDouRechage a, String text) {
        waitFor(() -> a.tv_charge_detail.getVisibility() == View.VISIBLE && text.contentEquals(a.tv_charge_detail.getText()));
    }

    @Test
    public void tiersFillTheAmountAndThePreviewOtherAmountIsTyped() {
        ActivityZaDouRechage a = open();
        assertEquals("88.0", a.tv_zadou.getText().toString());
        assertEquals("100", a.et_rechage_amount.getText().toString());
        // The default 100 tier already previews 110 arriving, so its bonus is shown before any
        // tier is tapped.
        preview(a, "实际到账:110元");
        cell(a, 1);
        assertEquals("500", a.et_rechage_amount.getText().toString());
        preview(a, "实际到账:560元,送2张全场满100减10");
        // Position 3 is the custom tier: it shows the custom input row, and a typed 1200 yields a
        // bigger bonus plus two kinds of coupon.
        cell(a, 3);
        assertEquals(View.VISIBLE, a.rl_custom.getVisibility());
        a.et_rechage_amount.setText("1200");
        preview(a, "实际到账:1350元,送2张全场满100减10,送1张建材满500减50");
    }

    @Test
    public void emptyAmountIsRefused() {
        ActivityZaDouRechage a = open();
        cell(a, 3);
        click(a.tv_commit_register);
        waitFor(() -> "金额不能为空".equals(toast()));
    }

    @Test
    public void decimalAmountIsSent() {
        ActivityZaDouRechage a = open();
        cell(a, 3);
        a.et_rechage_amount.setText("100.5");
        click(a.tv_commit_register);
        // The typed 100.5 is stored with two decimals as 100.50, so the lookup matches that
        // formatted string.
        waitFor(() -> server.find("rechargeOrders", "totalMoney", "100.50") != null);
    }

    @Test
    public void balancePaymentWithPayPasswordAddsPeasAndBonus() {
        ActivityZaDouRechage a = open();
        click(a.tv_commit_register);
        PayOrdersTest.typePayPassword("123456");
        waitFor(a::isFinishing);
        // Beans and balance are kept in hundredths. The 88.0 beans are 8800, and the 100 tier adds
        // 11000 (the 110 in the preview). The 250.0 balance is 25000 and loses the 10000 paid.
        assertEquals(8800 + 11000, PayOrdersTest.store().get("peas").getAsLong());
        assertEquals(25000 - 10000, PayOrdersTest.store().get("amount").getAsLong());
    }

    @Test
    public void weChatAndAlipayAnswerUnpaid() {
        ActivityZaDouRechage a = open();
        click(a.cb_pay_order_webchat);
        click(a.tv_commit_register);
        waitFor(() -> "请先安装微信".equals(toast()));
        // A fresh screen serves the Alipay attempt, while the first stays open after its failed
        // WeChat attempt.
        ActivityZaDouRechage b = open();
        click(b.cb_pay_order_zfb);
        click(b.tv_commit_register);
        waitFor(() -> "已取消支付".equals(toast()));
        assertTrue(!a.isFinishing() && !b.isFinishing());
        // Neither unpaid attempt changes the starting 8800 beans.
        assertEquals(8800, PayOrdersTest.store().get("peas").getAsLong());
    }
}
