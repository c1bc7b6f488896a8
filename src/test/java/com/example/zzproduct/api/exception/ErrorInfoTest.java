/*
 * Checks how the app's error handling turns failed requests into ErrorInfo and side effects.
 * Without a token, a 401 shows a toast and opens login. With a token, a 401 clears it and sends
 * the logout broadcast. Any other error status carries the server's own message. A 502 whose body
 * is empty or HTML gets the generic server-error text. Each case makes an RxHttp call and waits
 * for the error callback before asserting.
 */
package com.example.zzproduct.api.exception;

import com.example.zzproduct.AppTestCase;
import com.example.zzproduct.api.ServerApi;
import com.example.zzproduct.app.Constant;
import com.example.zzproduct.data.bean.BaseBean;
import com.example.zzproduct.ui.activity.LoginRegister.ActivityLogin;
import com.example.zzproduct.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ErrorInfoTest extends AppTestCase {

    /**
     * Posts to the advert endpoint and waits for the error callback to fill the reference. The
     * success consumer is empty because every case here fails. The cast makes the method reference
     * an OnError, whose callback receives an ErrorInfo rather than a raw Throwable.
     */
    private ErrorInfo requestAdverts() {
        AtomicReference<ErrorInfo> error = new AtomicReference<>();
        rxhttp.wrapper.param.RxHttp.postJson(ServerApi.app_get).asObject(BaseBean.class)
                .subscribe(bean -> { }, (OnError) error::set);
        waitFor(() -> error.get() != null);
        // Runs toasts and activity starts posted to the main thread by the error handling, so
        // callers can check them.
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
        // With a token saved, the 401 path must clear it and broadcast the logout action instead
        // of opening login directly.
        SPUtils.put(Constant.Zafix_Auth, "stale-token");
        requestAdverts();
        assertTrue(SPUtils.getString(Constant.Zafix_Auth).isEmpty());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(intent -> "com.zzproduct.loginout".equals(intent.getAction())));
    }

    @Test
    public void otherStatusShowsTheServersMessage() {
        login();
        // An unknown tenant code makes the server reply with an error whose message must reach
        // getErrorMsg unchanged.
        SPUtils.put(Constant.Tenant_Code, "NONE");
        assertEquals("租户编码错误", requestAdverts().getErrorMsg());
    }

    @Test
    public void errorStatusWithAnEmptyOrHtmlBodyShowsTheGenericText() throws Exception {
        // Binding to port 0 lets the system pick a free port. Every path answers 502: /html with
        // an HTML body and any other path with no body.
        HttpServer gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        gateway.createContext("/", x -> {
            byte[] b = x.getRequestURI().getPath().equals("/html") ? "<html>502 Bad Gateway</html>".getBytes() : new byte[0];
            // A length of -1 tells HttpServer the response has no body, and writing the empty
            // array then sends nothing.
            x.sendResponseHeaders(502, b.length == 0 ? -1 : b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        gateway.start();
        try {
            for (String path : new String[]{"/empty", "/html"}) {
                AtomicReference<ErrorInfo> error = new AtomicReference<>();
                rxhttp.wrapper.param.RxHttp.get("http://127.0.0.1:" + gateway.getAddress().getPort() + path)
                        .asObject(BaseBean.class).subscribe(bean -> { }, (OnError) error::set);
                waitFor(() -> error.get() != null);
                assertEquals("服务器异常,请稍后再试", error.get().getErrorMsg());
            }
        } finally {
            // stop(0) shuts down without waiting, and finally releases the port even when an
            // assertion fails.
            gateway.stop(0);
        }
    }
}
