/*
 * Drives the pay-password screen end to end against the in-process test server. Each test logs in,
 * asks for an SMS code, reads that code back from the server's SMS log, fills the form and
 * commits. It then checks whether the screen closed and what pay password the store record on the
 * server holds.
 */
package com.example.zzproduct.ui.activity.Me.Password;

import android.content.Intent;

import com.example.zzproduct.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class GetCodePayTest extends AppTestCase {

    /**
     * Returns the screen right after the commit tap, and the caller decides what to wait for. A
     * wrong code is any six-digit string other than the real one: 000000, or 000001 when the real
     * code is 000000.
     */
    private ActivityGetCodePay fill(boolean rightCode, String password, String again) {
        login();
        ActivityGetCodePay a = launch(ActivityGetCodePay.class, new Intent(RuntimeEnvironment.getApplication(), ActivityGetCodePay.class));
        assertEquals(ACCOUNT, a.tv_phone.getText().toString());
        click(a.tv_get_code);
        waitFor(() -> "验证码已发送".equals(toast()));
        // Each SMS log entry holds the code after its first colon. Only entry 0 is read, so the
        // code must be the first message sent in the test.
        String code = server.smsLog().get(0).split(":")[1];
        a.et_code.setText(rightCode ? code : code.equals("000000") ? "000001" : "000000");
        a.et_password.setText(password);
        a.et_password_again.setText(again);
        click(a.tv_commit);
        return a;
    }

    private String payPassword() {
        return server.db().getAsJsonObject("stores").getAsJsonObject("10001").get("payPassword").getAsString();
    }

    @Test
    public void setsPayPasswordThroughSmsCode() {
        ActivityGetCodePay a = fill(true, "654321", "654321");
        waitFor(a::isFinishing);
        assertEquals("654321", payPassword());
    }

    @Test
    public void mismatchIsRefusedBeforeSending() {
        ActivityGetCodePay a = fill(true, "654321", "654320");
        assertEquals("两次输入的密码不一致", toast());
        assertFalse(a.isFinishing());
        // The mismatch is caught on the client before any request, so the stored pay password
        // keeps its starting value 123456.
        assertEquals("123456", payPassword());
    }

    @Test
    public void wrongCodeIsRefused() {
        ActivityGetCodePay a = fill(false, "654321", "654321");
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(a.isFinishing());
        assertEquals("123456", payPassword());
    }
}
