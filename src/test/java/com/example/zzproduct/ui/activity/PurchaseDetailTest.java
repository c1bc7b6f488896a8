/*
 * Robolectric tests drive the product detail screen against the fake server held in the inherited
 * server field, covering pictures, prices, coupons, the cart badge, the spec popup, the parameter
 * popup, menu navigation and favourites. Each test but one starts through open, which logs in,
 * stores the VIP flag and waits for the loaded detail. Popups are read from Robolectric's latest
 * popup window and searched by text with find, and screen changes are checked on the next started
 * intent. Several tests edit server rows directly and then count them with favourite and taken.
 */
package com.example.zzproduct.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.zzproduct.AppTestCase;
import com.example.zzproduct.MainActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.ui.activity.Homepage.ActivityHomePageSearch;
import com.example.zzproduct.ui.activity.Me.ActivityVip;
import com.example.zzproduct.ui.activity.Order.CommitOrderActivity;
import com.example.zzproduct.utils.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PurchaseDetailTest extends AppTestCase {

    /**
     * Writes HAS_VIP before launching, so the screen sees it from the start. In these tests "0"
     * gives the reduced prices and hides the VIP link, and "1" gives normal prices and shows it.
     */
    private PurchaseDetailActivity open(String id, String vip) {
        login();
        SPUtils.put("HAS_VIP", vip);
        PurchaseDetailActivity a = launch(PurchaseDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PurchaseDetailActivity.class).putExtra("id", id));
        // Both the name and the coupon strip's adapter must be set before returning, so no
        // assertion runs ahead of either load.
        waitFor(() -> a.tv_purchase_detail_name.length() > 0 && a.rv_coupont.getAdapter() != null);
        return a;
    }

    private static View popup() {
        // Runs pending main-looper work first so that a popup opened by the preceding click
        // exists. If no popup was ever shown, getLatestPopupWindow yields null and getContentView
        // throws.
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The first view showing this text. */
    private static View find(View v, String text) {
        // Compares the whole text exactly. A view is checked before its children, so the search is
        // depth-first in child order.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        // The instanceof check sits in the loop condition, so a non-group view skips the loop and
        // the method returns null. A null result means no view in the tree has this text.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    private static String started() {
        // Takes the next started intent, so each call moves past one start. It throws when no
        // activity was started or the intent has no component.
        return nextIntent().getComponent().getClassName();
    }

    private static String text(TextView v) {
        return v.getText().toString();
    }

    private static boolean favourite(String id) {
        // Counts only rows for store 10001 whose productInfoId matches; rows of other stores are
        // ignored.
        for (JsonObject f : server.all("favourites"))
            if (f.get("storeId").getAsString().equals("10001") && f.get("productInfoId").getAsString().equals(id)) return true;
        return false;
    }

    private static int taken(String couponId) {
        int n = 0;
        // Counts records for this coupon across all stores, so seeded rows and rows added by the
        // screen both count.
        for (JsonObject r : server.all("couponRecords")) if (r.get("couponId").getAsString().equals(couponId)) n++;
        return n;
    }

    @Test
    public void productShowsPicturesPriceAndDetails() {
        PurchaseDetailActivity a = open("1001", "0");
        // The indicator shows page index plus one over the picture count, so moving the pager to
        // item 1 below gives "2/3".
        assertEquals("1/3", text(a.tv_purchase_detail_num));
        ((ViewPager) a.banner.getChildAt(0)).setCurrentItem(1);
        assertEquals("2/3", text(a.tv_purchase_detail_num));
        assertEquals("可口可乐", text(a.tv_purchase_detail_name));
        assertEquals("2.20-3.30", text(a.tv_purchase_detail_price));
        // 0.30 is the gap at the low end of the range: normal 2.50 (see
        // normalStoreSeesNormalPrices) minus reduced 2.20.
        assertEquals("尊享进货价减免￥0.30", text(a.tv_vip_price));
        assertEquals(View.GONE, a.tv_goto_vip.getVisibility());
        assertEquals("品牌;产地;保质期", text(a.tv_purchase_param));
        assertEquals("口味;规格", text(a.tv_purchase_selected));
        assertEquals(3, a.ll_purchase_detail.getAdapter().getItemCount());
        assertTrue(texts(a.ll_purchase_detail).contains("经典口味，冰镇更佳。"));
    }

    @Test
    public void normalStoreSeesNormalPrices() {
        PurchaseDetailActivity a = open("1001", "1");
        assertEquals("2.50-3.80", text(a.tv_purchase_detail_price));
        assertEquals(View.VISIBLE, a.tv_goto_vip.getVisibility());
    }

    @Test
    public void couponStripPopupAndTaking() throws Exception {
        PurchaseDetailActivity a = open("1001", "0");
        assertEquals(2, a.rv_coupont.getAdapter().getItemCount());
        assertTrue(texts(a.rv_coupont).contains("满100减10"));
        click(a.ll_coupon);
        // The (?s) flag lets the dots match across newlines, so the pattern checks only the order
        // of the three coupon labels in the popup text.
        assertTrue(texts(popup()).matches("(?s).*继续领取.*抢光了.*立即领取.*"));
        RecyclerView.Adapter strip = a.rv_coupont.getAdapter();
        click(find(popup(), "立即领取"));
        // Taking the coupon replaces the strip's adapter. Waiting for a different adapter instance
        // is how the test knows the reload finished.
        waitFor(() -> a.rv_coupont.getAdapter() != strip);
        assertEquals("领取成功", toast());
        assertEquals(1, taken("3"));
        Thread.sleep(1000);
        click(a.ll_coupon);
        // After one take, the third coupon's label changes from 立即领取 to 继续领取.
        assertTrue(texts(popup()).matches("(?s).*继续领取.*抢光了.*继续领取.*"));
    }

    @Test
    public void takingPastTheLimitShowsTheRefusal() {
        PurchaseDetailActivity a = open("1001", "0");
        click(a.ll_coupon);
        JsonObject r = new JsonObject();
        r.addProperty("couponId", "3");
        r.addProperty("storeId", "10001");
        // The same JsonObject is added three times, and taken counts it three times. The rows go
        // in after the popup is already open, so the screen only learns of the limit when the
        // server answers the tap.
        for (int i = 0; i < 3; i++) server.db().getAsJsonArray("couponRecords").add(r);
        click(find(popup(), "立即领取"));
        waitFor(() -> "已达领取上限".equals(toast()));
        // Still 3 after the refusal, so the refused tap added no record.
        assertEquals(3, taken("3"));
    }

    @Test
    public void cartBadgeCountsCapsAndHides() {
        PurchaseDetailActivity a = open("1001", "0");
        waitFor(() -> "4".equals(text(a.tv_shopcard_num)));
        JsonArray cart = server.db().getAsJsonArray("cart");
        // 4 rows plus 100 copies makes 104, which is above 99 and so shows as "99+". A new
        // activity is opened for each state because the badge is read when the screen loads.
        for (int i = 0; i < 100; i++) cart.add(cart.get(0));
        PurchaseDetailActivity b = open("1001", "0");
        waitFor(() -> "99+".equals(text(b.tv_shopcard_num)));
        server.db().add("cart", new JsonArray());
        PurchaseDetailActivity c = open("1001", "0");
        waitFor(() -> c.tv_shopcard_num.getVisibility() == View.GONE);
    }

    @Test
    public void specPopupAddsToCartAndBuys() {
        PurchaseDetailActivity a = open("1001", "0");
        waitFor(() -> "4".equals(text(a.tv_shopcard_num)));
        click(a.ll_selected_purchase);
        View p = popup();
        assertEquals("2.20/件", text(p.findViewById(R.id.tv_price)));
        // The default choice carries a minimum of 6 pieces, which the rule line states. Choosing
        // 零度 switches to a product at 2.50 that has no rule, so the line becomes empty.
        assertEquals("不足6件,按6件按件计价", text(p.findViewById(R.id.tv_purchase_rule)));
        click(find(p, "零度"));
        assertEquals("2.50/件", text(p.findViewById(R.id.tv_price)));
        assertEquals("", text(p.findViewById(R.id.tv_purchase_rule)));
        // One tap on plus raises the quantity from 1 to 2, which is the buyNum checked in the new
        // cart row.
        click(p.findViewById(R.id.rl_add));
        click(p.findViewById(R.id.tv_add_shopcar));
        waitFor(() -> "5".equals(text(a.tv_shopcard_num)));
        assertEquals("成功加入", toast());
        JsonArray cart = server.db().getAsJsonArray("cart");
        JsonObject row = cart.get(cart.size() - 1).getAsJsonObject();
        assertEquals("100103", row.get("productId").getAsString());
        assertEquals(2, row.get("buyNum").getAsInt());

        // The popup stays open after adding, so buy sends the same choice. buyNum travels as a
        // String extra, while productPosition travels as an int.
        click(p.findViewById(R.id.tv_buy));
        Intent i = nextIntent();
        assertEquals(CommitOrderActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("100103", i.getStringExtra("productId"));
        assertEquals("零度,330ml罐", i.getStringExtra("names"));
        assertEquals("2", i.getStringExtra("buyNum"));
        assertEquals(2, i.getIntExtra("productPosition", -1));
    }

    @Test
    public void missingValueOrQuantityIsRefused() throws Exception {
        // Product 1302 has a free length field, which add-to-cart requires before the quantity is
        // checked.
        PurchaseDetailActivity a = open("1302", "0");
        click(a.tv_add_shopcard);
        View p = popup();
        EditText length = p.findViewById(R.id.et_value), num = p.findViewById(R.id.et_buyNum);
        Thread.sleep(700);
        idle();
        click(p.findViewById(R.id.tv_add_shopcar));
        assertEquals("请输入正确的长度", toast());
        length.setText("20");
        num.setText("0");
        // Typing "0" is replaced at once with "1", so the field never holds zero.
        assertEquals("1", num.getText().toString());
        num.setText("");
        Thread.sleep(700);
        idle();
        click(p.findViewById(R.id.tv_add_shopcar));
        assertEquals("数量不能为空或者0", toast());
        click(p.findViewById(R.id.rl_reduce));
        assertEquals("数量不能少于1", toast());
        click(p.findViewById(R.id.rl_add));
        // Plus on an empty field gives 1, not 2.
        assertEquals("1", num.getText().toString());
        num.setText("2");
        click(p.findViewById(R.id.tv_add_shopcar));
        waitFor(() -> "成功加入".equals(toast()));
        JsonArray cart = server.db().getAsJsonArray("cart");
        JsonObject row = cart.get(cart.size() - 1).getAsJsonObject();
        assertEquals("130201", row.get("productId").getAsString());
        // The typed length is stored as the first charge attribute's attrVal, as text.
        assertEquals("20", row.getAsJsonObject("charge").getAsJsonArray("attrs").get(0).getAsJsonObject().get("attrVal").getAsString());
    }

    @Test
    public void tapsBeforeTheDetailLoadedWaitForIt() throws Exception {
        login();
        SPUtils.put("HAS_VIP", "0");
        PurchaseDetailActivity a;
        // The launch and both taps run while this test holds the server object's monitor, before
        // the detail has arrived. The test then expects those early taps to cause no failure, and
        // expects a later tap to show the loaded price.
        synchronized (server) {
            a = launch(PurchaseDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), PurchaseDetailActivity.class).putExtra("id", "1001"));
            click(a.tv_add_shopcard);
            click(a.ll_purchase_param);
        }
        waitFor(() -> a.tv_purchase_detail_name.length() > 0);
        Thread.sleep(1000);
        click(a.tv_add_shopcard);
        assertEquals("2.20/件", text(popup().findViewById(R.id.tv_price)));
    }

    @Test
    public void parametersPopupListsThem() {
        PurchaseDetailActivity a = open("1001", "0");
        click(a.ll_purchase_param);
        // Each parameter appears as a name line followed by its value line, in server order.
        assertTrue(texts(popup()).contains("品牌\n可口可乐\n产地\n上海\n保质期\n12个月"));
    }

    @Test
    public void menuCartVipAndBack() {
        PurchaseDetailActivity a = open("1001", "1");
        click(a.tv_goto_vip);
        assertEquals(ActivityVip.class.getName(), started());
        click(a.iv_left);
        // The back icon finishes this activity, but the test keeps using its views for the
        // more-menu below.
        assertTrue(a.isFinishing());
        click(a.iv_right_2);
        View p = popup();
        click(p.findViewById(R.id.rl_more_message));
        assertEquals(ActivityMessage.class.getName(), started());
        click(p.findViewById(R.id.rl_more_search));
        assertEquals(ActivityHomePageSearch.class.getName(), started());
        click(p.findViewById(R.id.rl_more_homepage));
        // The homepage entry starts an intent with tab 0. A fresh activity b is opened afterwards
        // because a is already finishing.
        assertEquals(0, nextIntent().getIntExtra("tab", -1));
        PurchaseDetailActivity b = open("1001", "1");
        click(b.rl_goto_shopcart);
        Intent i = nextIntent();
        assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        // The cart shortcut asks MainActivity for tab 2 and finishes the detail screen.
        assertEquals(2, i.getIntExtra("tab", -1));
        assertTrue(b.isFinishing());
    }

    @Test
    public void favouriteIconAddsAndRemoves() {
        PurchaseDetailActivity a = open("1001", "0");
        // Product 1001 is not a favourite at first, so the icon adds it. Product 1301 starts as
        // one, so the same icon removes it.
        click(a.iv_purchase_collected);
        waitFor(() -> "加入成功".equals(toast()));
        assertTrue(favourite("1001"));
        PurchaseDetailActivity b = open("1301", "0");
        click(b.iv_purchase_collected);
        waitFor(() -> "移除成功".equals(toast()));
        assertFalse(favourite("1301"));
    }
}
