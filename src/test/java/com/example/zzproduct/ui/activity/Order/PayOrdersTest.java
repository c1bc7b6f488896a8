/*
 * Tests the payment screen for seed order 3001 and the success screen it leads to. open launches
 * payment with the extras other screens send and waits for the wallet balance. enterPassword picks
 * beans or balance, commits, and types into the password popup, as does typePayPassword, which
 * RechageTest also uses. Tests check the order status and the store's beans and balance on the
 * server, and drive WeChat and Alipay results through the SDK entry points and a PayTask switch
 * that unpaid resets after every test.
 */
package com.example.zzproduct.ui.activity.Order;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alipay.sdk.app.PayTask;
import com.example.zzproduct.AppTestCase;
import com.example.zzproduct.MainActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.ui.activity.Me.Password.ActivityGetCodePay;
import com.example.zzproduct.views.PopEnterPassword2;
import com.example.zzproduct.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayOrdersTest extends AppTestCase {

    @After
    public void unpaid() {
        // Puts the Alipay answer back to unpaid so a test that set it to paid cannot affect the
        // next one.
        PayTask.answerPaidForTest(false);
    }

    /**
     * Public and static so other tests, such as the top-up test, read the same store record.
     */
    public static JsonObject store() {
        return server.db().getAsJsonObject("stores").getAsJsonObject("10001");
    }

    static PopupWindow popup() {
        // The application's latest popup, whichever screen opened it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Types the pay password into the popup once it shows. */
    public static void typePayPassword(String password) {
        // Waits until the latest popup is the password popup and is showing before typing into it.
        waitFor(() -> popup() instanceof PopEnterPassword2 && popup().isShowing());
        ((EditText) popup().getContentView().findViewById(R.id.et_pay_password)).setText(password);
    }

    /** The payment screen of seed order 3001 (35.00, unpaid), once the wallet has shown. */
    private PayOrdersActivity open() {
        login();
        PayOrdersActivity a = launch(PayOrdersActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayOrdersActivity.class)
                .putExtra("price", "35.00").putExtra("type", "PurchaseOrder").putExtra("orderId", "3001").putExtra("title", "采购单支付"));
        waitFor(() -> a.tv_balance.length() > 0);
        return a;
    }

    private void enterPassword(PayOrdersActivity a, int box, String password) {
        // Box 0 selects beans; any other value selects the wallet balance.
        click(box == 0 ? a.cb_pay_order_zadou : a.cb_pay_order_wallet);
        click(a.tv_commit_price);
        typePayPassword(password);
    }

    private String status() {
        return server.find("orders", "id", "3001").get("orderStatus").getAsString();
    }

    @Test
    public void showsAmountPeasAndBalance() {
        PayOrdersActivity a = open();
        assertEquals("35.00", a.tv_pay_order_price.getText().toString());
        assertEquals("当前余额：250.0", a.tv_balance.getText().toString());
        assertEquals("当前余额：88.0", a.tv_zadou.getText().toString());
    }

    @Test
    public void balanceWithRightPasswordPays() {
        PayOrdersActivity a = open();
        enterPassword(a, 1, "123456");
        waitFor(a::isFinishing);
        assertEquals("35.00", next(PaySuccessActivity.class).tv_price.getText().toString());
        // Balance is kept in hundredths: 250.0 is 25000, and paying 35.00 removes 3500. The order
        // then holds status 3.
        assertEquals(25000 - 3500, store().get("amount").getAsLong());
        assertEquals("3", status());
    }

    @Test
    public void wrongPasswordIsRefused() {
        PayOrdersActivity a = open();
        enterPassword(a, 0, "111111");
        waitFor(() -> "支付密码错误".equals(toast()));
        assertEquals("1", status());
    }

    @Test
    public void shortPeasAreRefused() {
        PayOrdersActivity a = open();
        // 100 is 1.00 bean, short of the 35.00 due, so the payment is refused and the count stays
        // at 100.
        store().addProperty("peas", 100);
        enterPassword(a, 0, "123456");
        waitFor(() -> "咋豆不足".equals(toast()));
        assertEquals("1", status());
        assertEquals(100, store().get("peas").getAsLong());
    }

    @Test
    public void noPayPasswordOpensSetScreen() {
        PayOrdersActivity a = open();
        // The password is removed after the screen opened, so the check at commit time finds none
        // and opens the set-password screen.
        store().remove("payPassword");
        click(a.tv_commit_price);
        waitFor(() -> "请先设置支付密码".equals(toast()));
        assertEquals(ActivityGetCodePay.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void weChatUnpaidUntilWeChatAnswersPaid() {
        PayOrdersActivity a = open();
        click(a.cb_pay_order_webchat);
        click(a.tv_commit_price);
        waitFor(() -> "请先安装微信".equals(toast()));
        // No screen starts while WeChat has not answered.
        assertNull(nextIntent());
        // The bundle imitates a WeChat pay response with errCode 0 (success), sent to the app's
        // pay entry screen.
        PayResp resp = new PayResp();
        resp.errCode = 0;
        Bundle b = new Bundle();
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = b;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // The entry screen handles the response and closes itself; the payment screen then
        // finishes and opens success with the amount.
        assertTrue(next(WXPayEntryActivity.class).isFinishing());
        waitFor(a::isFinishing);
        assertEquals("35.00", next(PaySuccessActivity.class).tv_price.getText().toString());
    }

    @Test
    public void alipayUnpaidUntilItAnswersPaid() {
        PayOrdersActivity a = open();
        click(a.cb_pay_order_zfb);
        click(a.tv_commit_price);
        waitFor(() -> "已取消支付".equals(toast()));
        assertNull(nextIntent());
        // From here the Alipay call reports paid, so a second commit completes the payment.
        PayTask.answerPaidForTest(true);
        click(a.tv_commit_price);
        waitFor(a::isFinishing);
        assertEquals("35.00", next(PaySuccessActivity.class).tv_price.getText().toString());
    }

    @Test
    public void backAsksAndSuccessButtonsLead() {
        PayOrdersActivity a = open();
        // Back first asks in a popup, and its dismiss button leaves the screen.
        a.onBackPressed();
        assertTrue(popup().isShowing());
        click(popup().getContentView().findViewById(R.id.tv_dimiss));
        assertTrue(a.isFinishing());
        PaySuccessActivity s = launch(PaySuccessActivity.class, new Intent(RuntimeEnvironment.getApplication(), PaySuccessActivity.class));
        click(s.tv_orders_detail);
        // The order-detail button opens the order list on tab 2, and the home button opens the
        // main screen on tab 0.
        assertEquals(2, nextIntent().getIntExtra("tab", -1));
        click(s.tv_goto_homepage);
        assertEquals(0, next(MainActivity.class).getIntent().getIntExtra("tab", -1));
    }
}
