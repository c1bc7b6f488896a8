/*
 * Tests the order list and order detail screens against the logged-in store's orders on the test
 * server. list opens the list on a status tab and waits for rows; rows unwraps the adapter's
 * entries into order records; detail opens one order and waits for its number. Tests check what
 * each screen shows, then press pay, cancel, confirm receipt or copy, and verify the order's
 * stored status and the list's reaction.
 */
package com.example.zzproduct.ui.activity.Order;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zzproduct.AppTestCase;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.data.bean.OrdersBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class OrdersTest extends AppTestCase {
    /**
     * Application context used to build intents and to reach the clipboard.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private OrdersActivity list(int tab) {
        login();
        OrdersActivity a = launch(OrdersActivity.class, new Intent(app, OrdersActivity.class).putExtra("tab", tab));
        waitFor(() -> !rows(a).isEmpty());
        return a;
    }

    private static List<OrdersBean.DataBean.RecordsBean> rows(OrdersActivity a) {
        List<OrdersBean.DataBean.RecordsBean> l = new ArrayList<>();
        // Each adapter entry is a BaseEntity wrapping an order record; the casts throw if the
        // adapter holds anything else.
        for (Object e : ((BaseQuickAdapter) a.rv_orders.getAdapter()).getData()) l.add((OrdersBean.DataBean.RecordsBean) ((BaseEntity) e).getData());
        return l;
    }

    private OrdersDetailActivity detail(String id) {
        login();
        OrdersDetailActivity a = launch(OrdersDetailActivity.class, new Intent(app, OrdersDetailActivity.class).putExtra("data", id));
        waitFor(() -> a.tv_order_sn.getText().length() > 0);
        return a;
    }

    private static JsonObject order(String id) {
        return server.find("orders", "id", id);
    }

    private static String screen(android.app.Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private String clip() {
        // Reads the first item of the primary clip, which throws if nothing has been copied yet.
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void listOpensOnTabAndLoadsTheRest() {
        JsonArray orders = server.db().getAsJsonArray("orders");
        for (int i = 0; i < 10; i++) {
            // Ten copies of order 3006, with ids 400 to 409, give tab 5 eleven orders, one more
            // than the ten the first page loads.
            JsonObject o = order("3006").deepCopy();
            o.addProperty("id", "40" + i);
            orders.add(o);
        }
        OrdersActivity a = list(5);
        assertEquals(10, rows(a).size());
        for (OrdersBean.DataBean.RecordsBean r : rows(a)) assertEquals(6, r.getOrderStatus());
        // Scrolling to the last loaded row makes the list fetch the next page, which brings in the
        // eleventh order.
        a.rv_orders.scrollToPosition(10);
        waitFor(() -> rows(a).size() == 11);
        a.tl_orders.getTabAt(1).select();
        // Tab 1 lists only the unpaid order 3001.
        waitFor(() -> rows(a).size() == 1 && "3001".equals(rows(a).get(0).getId()));
        assertTrue(screen(a).contains("编号:SO20261212001\n待支付\n"));
    }

    @Test
    public void detailShowsOrderAndCountsDown() {
        order("3001").addProperty("remark", "周末送货");
        OrdersDetailActivity a = detail("3001");
        String t = screen(a);
        // Each value must end a line of the screen text, not merely appear inside one.
        for (String s : new String[]{"待支付", "张三", "浙江省杭州市西湖区文三路478号华星大厦", "可口可乐", "原味,500ml瓶", "x10", "35.00", "0.00", "周末送货", "SO20261212001", "取消订单", "支付"})
            assertTrue(s, t.contains(s + "\n"));
        assertFalse(t, t.contains("该商品已取消发货"));
        // The countdown shows 23 hours 59 minutes, just under a full day remaining.
        waitFor(() -> "23".contentEquals(a.tv_orders_hours.getText()) && "59".contentEquals(a.tv_orders_min.getText()));
    }

    @Test
    public void onlyTheLineWhoseDeliveryWasCancelledIsMarked() {
        String t = screen(detail("3003"));
        assertTrue(t, t.contains("农夫山泉550ml\n"));
        assertTrue(t, t.contains("x5\n放门口\n该商品已取消发货\n"));
        // The mark's first and last index being equal proves it appears exactly once.
        assertEquals(t, t.indexOf("该商品已取消发货"), t.lastIndexOf("该商品已取消发货"));
    }

    @Test
    public void payOpensPaymentAndCancelReachesServerAndList() {
        OrdersActivity list = list(1);
        // getChildAt(0) is the first laid-out row, here order 3001.
        click(list.rv_orders.getChildAt(0).findViewById(com.example.zzproduct.R.id.tv_orders_pay));
        Intent pay = nextIntent();
        assertEquals(PayOrdersActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("35.00|3001|PurchaseOrder", pay.getStringExtra("price") + "|" + pay.getStringExtra("orderId") + "|" + pay.getStringExtra("type"));
        click(list.rv_orders.getChildAt(0));
        OrdersDetailActivity a = next(OrdersDetailActivity.class);
        waitFor(() -> a.tv_order_sn.getText().length() > 0);
        click(a.tv_orders_right);
        // The detail's right button also opens payment, like the row's pay button.
        assertEquals(PayOrdersActivity.class.getName(), nextIntent().getComponent().getClassName());
        click(a.tv_orders_left);
        assertEquals("确认取消订单吗?", a.tv_popu_content.getText().toString());
        click(a.tv_contine);
        // The cancel updates the detail's status and removes the order from the unpaid list, which
        // is still open, and the record then holds status 2.
        waitFor(() -> "已取消".contentEquals(a.tv_orders_status.getText()) && rows(list).isEmpty());
        assertEquals(2, order("3001").get("orderStatus").getAsInt());
    }

    @Test
    public void deliveryShownAndReceiptConfirmedAfterServicePopup() {
        OrdersDetailActivity a = detail("3005");
        click(a.tv_orders_left);
        CheckLogisticsActivity l = next(CheckLogisticsActivity.class);
        // The wait ends once the logistics screen has loaded the carrier, the waybill number and
        // the latest tracking entry.
        waitFor(() -> screen(l).contains("顺丰速运  运单号：SF1000000001\n2026-12-09 16:00:00\n快件已到达【杭州西湖营业点】，派送中\n"));
        // The service popup is opened and dismissed first; the same popup then asks to confirm
        // receipt.
        click(a.tv_webchat);
        click(a.tv_dimiss);
        click(a.tv_orders_right);
        assertEquals("确认收货", a.tv_contine.getText().toString());
        click(a.tv_contine);
        waitFor(() -> "已完成".contentEquals(a.tv_orders_status.getText()));
        // Confirmed receipt sets status 6, the status of the orders that list(5) shows.
        assertEquals(6, order("3005").get("orderStatus").getAsInt());
    }

    @Test
    public void rowConfirmsReceipt() {
        OrdersActivity list = list(4);
        click(list.rv_orders.getChildAt(0).findViewById(com.example.zzproduct.R.id.tv_orders_pay));
        // On tab 4 the row's button asks in an AlertDialog, and its positive button confirms
        // receipt.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> rows(list).isEmpty());
        assertEquals(6, order("3005").get("orderStatus").getAsInt());
    }

    @Test
    public void copyNumberServicePopupAndParentOrderLines() {
        OrdersDetailActivity a = detail("3004");
        // Order 3004 mixes a line priced per piece (x24) and one priced by area ((3x2.5) square
        // metres x2).
        assertTrue(screen(a).contains("可口可乐\n原味,330ml罐\n2.50\n/件\nx24\n"));
        assertTrue(screen(a).contains("无纺布墙纸\n米白\n35.00\n/平方米\n(3x2.5)平方米x2\n"));
        assertFalse(screen(a).contains("该商品已取消发货"));
        click(a.iv_copy);
        assertEquals("SO20261205001", clip());
        click(a.tv_orders_right);
        // The right button's popup has no dismiss button, and tapping continue leaves the order at
        // status 4, as the last check shows.
        assertEquals(View.GONE, a.tv_dimiss.getVisibility());
        click(a.tv_contine);
        click(a.tv_webchat);
        assertEquals(View.VISIBLE, a.tv_dimiss.getVisibility());
        // The service popup names an account to add, and its continue button copies that account
        // to the clipboard.
        assertTrue(a.tv_popu_content.getText().toString().startsWith("请添加微信号"));
        click(a.tv_contine);
        assertEquals("xxxxxx", clip());
        assertEquals(4, order("3004").get("orderStatus").getAsInt());
    }

    @Test
    public void unpaidOrderPastItsTimeIsCancelled() {
        // An update time long past puts the unpaid order beyond its payment window, so the detail
        // shows it cancelled and hides the bottom buttons.
        order("3001").addProperty("updateTime", "2026-01-01 00:00:00");
        OrdersDetailActivity a = detail("3001");
        assertEquals("已取消", a.tv_orders_status.getText().toString());
        assertEquals(View.GONE, a.rl_orders_under.getVisibility());
    }

    @Test
    public void otherStoresOrderIsRefused() {
        login();
        // Order 3101 belongs to another store, so the server answers that the order does not
        // exist.
        launch(OrdersDetailActivity.class, new Intent(app, OrdersDetailActivity.class).putExtra("data", "3101"));
        waitFor(() -> "订单不存在".equals(toast()));
    }
}
