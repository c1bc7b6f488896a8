/*
 * One Robolectric test opens MainActivity on tab 3 and takes the fourth fragment as FragmentMe. It
 * waits for the store name and bean balance, checks the wallet figures and that loading stored
 * HAS_VIP as "1", then taps seven entries and checks each started screen. Finally it changes the
 * store's peas on the server and posts RefreshMe on RxBus to show that the page reloads.
 */
package com.example.zzproduct.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.example.zzproduct.AppTestCase;
import com.example.zzproduct.MainActivity;
import com.example.zzproduct.app.Constant;
import com.example.zzproduct.data.module.RefreshMe;
import com.example.zzproduct.ui.activity.Me.ActivityMyCoupont;
import com.example.zzproduct.ui.activity.Me.ActivityMyZaDou;
import com.example.zzproduct.ui.activity.Me.ActivityShopMessage;
import com.example.zzproduct.ui.activity.Me.ActivityVip;
import com.example.zzproduct.ui.activity.Me.ActivityZaDouRechage;
import com.example.zzproduct.ui.activity.Me.Password.ActivityGetCodePay;
import com.example.zzproduct.ui.activity.Order.OrdersActivity;
import com.example.zzproduct.ui.activity.Order.PayOrdersTest;
import com.example.zzproduct.utils.RxBus;
import com.example.zzproduct.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class FragmentMeTest extends AppTestCase {

    @Test
    public void showsStoreAndWalletEntriesOpenTheirScreensRefreshMeReloads() {
        login();
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", 3));
        FragmentMe me = (FragmentMe) main.getSupportFragmentManager().getFragments().get(3);
        waitFor(() -> "扎扎便利店".contentEquals(me.tv_name.getText()) && me.tv_zadou.length() > 0);
        assertEquals("88.0", me.tv_zadou.getText().toString());
        assertEquals("250.0", me.tv_balance.getText().toString());
        assertEquals("1", SPUtils.getString(Constant.HAS_VIP));
        // The two arrays are paired by index, so an entry added to one must go in the same place
        // in the other.
        View[] entries = {me.tv_rechage, me.tv_shop_message, me.tv_my_zadou, me.tv_orders, me.tv_coupont, me.tv_vip_center, me.tv_pay_password};
        Class<?>[] screens = {ActivityZaDouRechage.class, ActivityShopMessage.class, ActivityMyZaDou.class, OrdersActivity.class,
                ActivityMyCoupont.class, ActivityVip.class, ActivityGetCodePay.class};
        for (int i = 0; i < entries.length; i++) {
            click(entries[i]);
            assertEquals(screens[i].getName(), nextIntent().getComponent().getClassName());
        }
        // 12300 peas show as "123.0", so the screen displays the stored value divided by 100;
        // likewise 88.0 above comes from 8800.
        PayOrdersTest.store().addProperty("peas", 12300);
        RxBus.getDefault().post(new RefreshMe());
        waitFor(() -> "123.0".contentEquals(me.tv_zadou.getText()));
    }
}
