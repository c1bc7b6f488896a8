/*
 * Drives the push receiver through real broadcasts and checks four outcomes: the registration id
 * is saved, message pushes become bus events, and opened notifications route to a screen or, while
 * logged out, to login. A second test checks what the app does when its token has expired. It logs
 * the user out, deletes the device record on the server, closes the current screen and opens
 * login. Both tests use the shared login state, the fake server and the intent queue from
 * AppTestCase. Each push is followed by idle so the receiver's work finishes before anything is
 * asserted.
 */
package com.example.zzproduct.Receiver;

import android.app.Application;
import android.content.Intent;

import com.example.zzproduct.AppTestCase;
import com.example.zzproduct.app.Constant;
import com.example.zzproduct.data.sent.NewsEvent;
import com.example.zzproduct.data.sent.VersionEvent;
import com.example.zzproduct.ui.activity.ActivityMessage;
import com.example.zzproduct.ui.activity.LoginRegister.ActivityLogin;
import com.example.zzproduct.ui.activity.Me.ActivityMyZaDou;
import com.example.zzproduct.ui.activity.Order.OrdersDetailActivity;
import com.example.zzproduct.ui.activity.PurchaseDetailActivity;
import com.example.zzproduct.utils.RxBus;
import com.example.zzproduct.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ReceiverTest extends AppTestCase {

    /**
     * Restricts the broadcast to the app's own package and sends it. It then runs idle so the
     * receiver finishes, and returns the next intent the app started.
     */
    private static Intent push(String action, String key, String value) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).putExtra(key, value));
        idle();
        return nextIntent();
    }

    /**
     * Builds the push extra with two levels of JSON. The outer object's android field is a JSON
     * string holding the alert and an extras object with bizType and bizData, so the receiver must
     * parse the string again. The triple backslashes put escaped quotes inside that inner string.
     */
    private static String extra(String bizType, String bizData) {
        return "{\"android\":\"{\\\"alert\\\":\\\"新消息\\\",\\\"extras\\\":{\\\"bizType\\\":\\\"" + bizType + "\\\",\\\"bizData\\\":\\\"" + bizData + "\\\"}}\"}";
    }

    @Test
    public void pushKeepsIdPostsEventsAndOpensTheTarget() {
        push(JPushInterface.ACTION_REGISTRATION_ID, JPushInterface.EXTRA_REGISTRATION_ID, "rid42");
        assertEquals("rid42", SPUtils.getString(JPushInterface.EXTRA_REGISTRATION_ID));

        List<Object> events = new ArrayList<>();
        // Subscribing before the two message pushes records every bus event in order. The check
        // relies on the version event arriving first and the news event second.
        RxBus.getDefault().toObservable(Object.class).subscribe(events::add);
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_EXTRA, extra("AUTO_PUSH_APPVERSION", ""));
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_EXTRA, extra("AUTO_PUSH_NEWS", ""));
        assertTrue(events.get(0) instanceof VersionEvent && events.get(1) instanceof NewsEvent);

        // While logged out, opening a notification goes to login with a toast instead of the named
        // target.
        Intent login = push(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_EXTRA, extra("PRODUCT_DETAIL", "1001"));
        assertEquals(ActivityLogin.class.getName(), login.getComponent().getClassName());
        assertEquals("请先登录", toast());
        login();
        // types and opens are parallel arrays, so index i pairs a bizType with the screen it must
        // open. Each intent needs FLAG_ACTIVITY_NEW_TASK because Android requires it when an
        // activity is started from a context outside any activity.
        String[] types = {"PRODUCT_DETAIL", "NEWS", "ORDER", "RECHARGE"};
        Class<?>[] opens = {PurchaseDetailActivity.class, ActivityMessage.class, OrdersDetailActivity.class, ActivityMyZaDou.class};
        for (int i = 0; i < types.length; i++) {
            Intent open = push(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_EXTRA, extra(types[i], "1001"));
            assertEquals(opens[i].getName(), open.getComponent().getClassName());
            assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        }
        // The product id from bizData must arrive in the detail screen's id extra.
        assertEquals("1001", push(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_EXTRA, extra("PRODUCT_DETAIL", "1001")).getStringExtra("id"));
    }

    @Test
    public void expiredTokenLogsOutRemovesDeviceAndOpensLogin() {
        idle();
        login();
        // An invalid token plus a saved registration id sets up the expired-token path. The
        // message screen's first request then fails authorisation.
        SPUtils.put(Constant.Zafix_Auth, "expired");
        SPUtils.put(JPushInterface.EXTRA_REGISTRATION_ID, "1a2b3c4d5e6f7a8b");
        ActivityMessage a = launch(ActivityMessage.class, new Intent(RuntimeEnvironment.getApplication(), ActivityMessage.class));
        // The device list on the fake server empties only once the app has sent the removal
        // request for the saved registration id.
        waitFor(() -> server.all("pushDevices").isEmpty());
        assertTrue(a.isFinishing());
        // The default of true makes this check fail if the flag was removed instead of being
        // stored as false.
        assertFalse((Boolean) SPUtils.get(Constant.IS_LOGIN, true));
        assertEquals("", SPUtils.getString(Constant.Zafix_Auth));
        Intent login = nextIntent();
        assertEquals(ActivityLogin.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
