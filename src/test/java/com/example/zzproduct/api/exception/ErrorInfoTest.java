package com.example.zzproduct.api.exception;

import com.example.zzproduct.AppTestCase;
import com.example.zzproduct.api.ServerApi;
import com.example.zzproduct.app.Constant;
import com.example.zzproduct.data.bean.BaseBean;
import com.example.zzproduct.ui.activity.LoginRegister.ActivityLogin;
import com.example.zzproduct.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ErrorInfoTest extends AppTestCase {

    private ErrorInfo requestAdverts() {
        AtomicReference<ErrorInfo> error = new AtomicReference<>();
        rxhttp.wrapper.param.RxHttp.postJson(ServerApi.app_get).asObject(BaseBean.class)
                .subscribe(bean -> { }, (OnError) error::set);
        waitFor(() -> error.get() != null);
        idle();
        return error.get();
    }

    @Test
    public void unauthorisedWithoutTokenOpensLogin() {
        requestAdverts();
        assertEquals("token过期，请重新登录", toast());
        assertEquals(ActivityLogin.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void unauthorisedWithStaleTokenClearsItAndBroadcastsLogout() {
        SPUtils.put(Constant.Zafix_Auth, "stale-token");
        requestAdverts();
        assertTrue(SPUtils.getString(Constant.Zafix_Auth).isEmpty());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(intent -> "com.zzproduct.loginout".equals(intent.getAction())));
    }

    @Test
    public void otherStatusShowsTheServersMessage() {
        login();
        SPUtils.put(Constant.Tenant_Code, "NONE");
        assertEquals("租户编码错误", requestAdverts().getErrorMsg());
    }
}
