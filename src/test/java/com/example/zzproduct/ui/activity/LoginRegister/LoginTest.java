/*
 * Checks login. A good password saves a token and the login flag and opens main on tab 0. A wrong
 * password shows the server's message and saves no token. An empty password is refused with a
 * prompt.
 */
package com.example.zzproduct.ui.activity.LoginRegister;

import android.content.Intent;

import com.example.zzproduct.app.Constant;
import com.example.zzproduct.AppTestCase;
import com.example.zzproduct.MainActivity;
import com.example.zzproduct.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTestCase {

    /**
     * Fills both fields and taps login without waiting, so each test waits for the outcome it
     * expects.
     */
    private ActivityLogin fill(String account, String password) {
        ActivityLogin login = launch(ActivityLogin.class, new Intent(RuntimeEnvironment.getApplication(), ActivityLogin.class));
        login.et_account.setText(account);
        login.et_password.setText(password);
        click(login.tv_login);
        return login;
    }

    @Test
    public void goodAccountOpensMain() {
        ActivityLogin login = fill(ACCOUNT, "123456");
        waitFor(login::isFinishing);
        assertFalse(SPUtils.getString(Constant.Zafix_Auth).isEmpty());
        // The default of false makes this fail if the flag was never stored.
        assertTrue((Boolean) SPUtils.get(Constant.IS_LOGIN, false));
        // The default of -1 shows up if the tab extra is missing.
        assertEquals(0, next(MainActivity.class).getIntent().getIntExtra("tab", -1));
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        fill(ACCOUNT, "654321");
        waitFor(() -> "用户名或密码不正确".equals(toast()));
        assertTrue(SPUtils.getString(Constant.Zafix_Auth).isEmpty());
    }

    @Test
    public void emptyFieldIsRefused() {
        fill(ACCOUNT, "");
        // The empty password is refused before any request is made, so the toast is already there.
        assertEquals("请输入密码", toast());
    }
}
