package com.example.zzproduct.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.dl7.tag.TagLayout;
import com.example.zzproduct.AppTestCase;
import com.example.zzproduct.MainActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.Constant;
import com.example.zzproduct.data.bean.ShopCartMyListBean;
import com.example.zzproduct.data.sent.RefreshShopcar;
import com.example.zzproduct.ui.activity.Order.CommitOrderListActivity;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.RxBus;
import com.example.zzproduct.utils.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "h1600dp")
public class FragmentShopCartTest extends AppTestCase {
    /**
     * Built in open and closed after every test by close, so each test gets a fresh activity.
     */
    private ActivityController<MainActivity> main;
    /**
     * The tests read this fragment's bound views, so they rely on newInstance returning the
     * fragment MainActivity is showing.
     */
    private FragmentShopCart f;

    private void open(String vip) throws Exception {
        login();
        SPUtils.put("HAS_VIP", vip);
        main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", 2)).setup();
        f = FragmentShopCart.newInstance();
        // Either view counts as loaded: the bottom bar shows for a non-empty cart and the go-home
        // link shows for an empty one.
        waitFor(() -> f.rl_shopcart_boom.getVisibility() == View.VISIBLE || f.tv_goto_homepage.getVisibility() == View.VISIBLE);
    }

    @After
    public void close() {
        main.close();
    }

    private View row(int i) {
        return f.rv_shopcart_mylist.findViewHolderForAdapterPosition(i).itemView;
    }

    private void tick(int i) {
        click(row(i).findViewById(R.id.cb_shopcart));
    }

    private JsonObject cart(String id) {
        // Returns null when no row has this id; the delete tests assert exactly that.
        return server.find("cart", "id", id);
    }

    private String cart(String id, String field) {
        // Throws if the row no longer exists, so use the one-argument form to test for removal.
        return cart(id).get(field).getAsString();
    }

    private View popup() {
        // Unlike a single idle, this waits until a popup is actually showing, since the spec popup
        // appears asynchronously.
        waitFor(() -> latest() != null && latest().isShowing());
        return latest().getContentView();
    }

    private PopupWindow latest() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private void tag(View popup, int key, int tag) {
        // key selects the parameter row inside the popup, and tag selects the option inside that
        // row's TagLayout.
        click(((TagLayout) ((ViewGroup) popup.findViewById(R.id.ll_purchase_selected_param)).getChildAt(key).findViewById(R.id.tl_purchase_param)).getChildAt(tag));
    }

    private void type(String num) {
        click(row(2).findViewById(R.id.tv_buyNum));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(d).getView()).setText(num);
        click(d.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void listsValidRowsThenInvalidOnesAndEmptyCartGoesHome() throws Exception {
        open("1");
        String t = texts(f.rv_shopcart_mylist);
        // A valid row reads name, spec names, price and quantity controls, while a row whose spec
        // expired offers 重新选择 instead.
        assertTrue(t, t.contains("可口可乐\n原味,330ml罐\n￥\n2.50\n/件\n-\n24\n+") && t.contains("雪碧\n规格已失效，请重新选择\n重新选择"));
        // The expired-spec row still sits above the invalid-goods header. A delisted row shows 已下架
        // with its count as x5 and has no controls.
        assertTrue(t, t.indexOf("雪碧") < t.indexOf("清空失效商品") && t.contains("旺仔牛奶245ml\n已下架 ￥\n4.50\n/件\nx5"));
        server.db().add("cart", new JsonArray());
        RxBus.getDefault().post(new RefreshShopcar());
        // Emptying the server cart and posting RefreshShopcar reloads the list into the empty
        // state.
        waitFor(() -> f.tv_goto_homepage.getVisibility() == View.VISIBLE && f.rl_shopcart_boom.getVisibility() == View.GONE);
        click(f.tv_goto_homepage);
        RadioGroup tabs = main.get().findViewById(R.id.rg_main);
        assertEquals(tabs.getChildAt(0).getId(), tabs.getCheckedRadioButtonId());
    }

    @Test
    public void minusPlusAndTypedQuantityChangeTheRow() throws Exception {
        open("1");
        click(row(2).findViewById(R.id.rl_reduce));
        assertEquals("最少购买量为1，不能再少了!!!", toast());
        click(row(2).findViewById(R.id.rl_add));
        waitFor(() -> cart("2003", "buyNum").equals("2"));
        type("0");
        // Typed values must be from 1 to 99999, so 0 is refused and 120 is saved.
        assertEquals("商品数量不能少于1，大于99999", toast());
        type("120");
        waitFor(() -> cart("2003", "buyNum").equals("120"));
    }

    @Test
    public void editedChargeValuesAreSaved() throws Exception {
        open("1");
        EditText length = row(1).findViewById(R.id.et_shopcat_param_value);
        length.setText("0");
        waitFor(() -> "长要大于0.01少于99999".equals(toast()));
        length.setText("4");
        // Only the first attribute changes to 4; the second keeps 2.5 and chargeUnitId stays 3.
        waitFor(() -> cart("2002").getAsJsonObject("charge").toString().equals("{\"chargeUnitId\":\"3\",\"attrs\":[{\"attrVal\":\"4\"},{\"attrVal\":\"2.5\"}]}"));
    }

    @Test
    public void specPopupAndReselectChangeTheRowsProduct() throws Exception {
        open("1");
        click(row(0).findViewById(R.id.tv_add_shopcat_specs));
        View p = popup();
        // Changing the spec of an existing line hides the quantity row, so the line keeps its 24.
        assertEquals(View.GONE, p.findViewById(R.id.ll_buy_num).getVisibility());
        tag(p, 0, 1);
        tag(p, 1, 0);
        click(p.findViewById(R.id.tv_buy));
        waitFor(() -> texts(f.rv_shopcart_mylist).contains("零度,330ml罐"));
        assertEquals("100103 24", cart("2001", "productId") + " " + cart("2001", "buyNum"));
        // a second popup starts from a fresh choice and shows the quantity row again, at the line's count
        click(row(3).findViewById(R.id.tv_reset));
        p = popup();
        assertEquals(View.VISIBLE, p.findViewById(R.id.ll_buy_num).getVisibility());
        EditText num = p.findViewById(R.id.et_buyNum);
        assertEquals("3", num.getText().toString());
        tag(p, 0, 0);
        num.setText("");
        // Minus on an empty field is refused, and the two following plus taps go from empty to 1
        // and then to 2.
        click(p.findViewById(R.id.rl_reduce));
        assertEquals("数量不能少于1", toast());
        click(p.findViewById(R.id.rl_add));
        click(p.findViewById(R.id.rl_add));
        click(p.findViewById(R.id.tv_buy));
        waitFor(() -> cart("2004", "productId").equals("100201"));
        assertEquals("2", cart("2004", "buyNum"));
    }

    @Test
    public void tickedRowsShowTheirTotalAndAllShowsTheCount() throws Exception {
        server.db().getAsJsonObject("stores").getAsJsonObject("10001").addProperty("vip", 1); // the 我的 tab writes HAS_VIP from it
        open("0");
        assertTrue(texts(row(0)).contains("2.20"));
        tick(1);
        tick(2);
        // Ticking rows 1 and 2 totals 524.0 at the normal prices.
        assertEquals("524.0", f.tv_shopcart_total.getText().toString());
        click(f.tv_right_2);
        click(f.cb_all_check);
        assertEquals("已选中商品3件", f.tv_total_num.getText().toString());
    }

    @Test
    public void deleteModeRemovesTickedRowsAndClearRemovesInvalidOnes() throws Exception {
        open("1");
        click(f.tv_right_2);
        // The right header button switches to delete mode, which relabels the commit button.
        assertEquals("删除", f.tv_shopcart_commit.getText().toString());
        tick(0);
        tick(2);
        assertEquals("已选中商品2件", f.tv_total_num.getText().toString());
        click(f.tv_shopcart_commit);
        waitFor(() -> "删除成功".equals(toast()) && !texts(f.rv_shopcart_mylist).contains("农夫山泉"));
        assertNull(cart("2001"));
        // the re-select row, bound where the wallpaper row was, shows none of its charge fields; the count starts anew
        assertEquals("雪碧\n规格已失效，请重新选择\n重新选择\n", texts(row(1)));
        tick(0);
        assertEquals("已选中商品1件", f.tv_total_num.getText().toString());
        // The clear button lives in the invalid section's header inside the list, so it is found
        // through the RecyclerView.
        click(f.rv_shopcart_mylist.findViewById(R.id.tv_shopcart_clear));
        waitFor(() -> cart("2005") == null && !texts(f.rv_shopcart_mylist).contains("旺仔牛奶"));
        // Of five lines, 2001, 2003 and 2005 are gone, leaving 2002 and 2004.
        assertEquals(2, server.db().getAsJsonArray("cart").size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void checkoutOpensOrderConfirmationWithTickedRowsAndTotal() throws Exception {
        open("1");
        click(f.tv_shopcart_commit);
        assertEquals("请先选择商品", toast());
        // With nothing ticked the commit is refused before any activity starts.
        assertNull(nextIntent());
        click(f.cb_all_check);
        assertEquals("633.0", f.tv_shopcart_total.getText().toString()); // each row by its own rule, minimum sale included
        // A second tap on the all box unticks every row, so the ticks below start from none.
        click(f.cb_all_check);
        tick(0);
        tick(2);
        click(f.tv_shopcart_commit);
        Intent i = nextIntent();
        assertEquals(CommitOrderListActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("108.0", i.getStringExtra("total"));
        List<ShopCartMyListBean.DataBean.ValidDatasBean> rows = (List<ShopCartMyListBean.DataBean.ValidDatasBean>) i.getSerializableExtra("list");
        // Only the ticked lines are passed, in list order, together with their total as a String
        // extra.
        assertEquals("2001 2003", rows.get(0).getId() + " " + rows.get(1).getId());
    }

    @Test
    public void failedDeleteGoesThroughItsErrorHandler() throws Exception {
        open("1");
        // Replacing the auth value makes the server reject the delete request.
        SPUtils.put(Constant.Zafix_Auth, "expired");
        click(f.tv_right_2);
        tick(0);
        click(f.tv_shopcart_commit);
        waitFor(() -> "服务器异常,请稍后再试".equals(toast()));
        assertNotNull(cart("2001"));
        // The shared AppUtil.alertDialog must not be left showing after the failed request.
        assertFalse(AppUtil.alertDialog.isShowing());
    }

    @Test
    public void editingATickedRowsChargeMovesItsTotal() throws Exception {
        open("1");
        tick(1);
        ((EditText) row(1).findViewById(R.id.et_shopcat_param_value)).setText("4");
        waitFor(() -> cart("2002").getAsJsonObject("charge").toString().contains("\"4\""));
        // Setting row 1's length to 4 moves the ticked total to 700.0, and unticking that only
        // ticked row returns it to 0.0.
        assertEquals("700.0", f.tv_shopcart_total.getText().toString());
        tick(1);
        assertEquals("0.0", f.tv_shopcart_total.getText().toString());
    }
}
