/*
 * Tests the order confirmation screens reached from a product detail (single buy) and from the
 * cart (settle). buy and startSettle fetch real data from the test server over RxHttp, build the
 * extras the app would pass, and start the screen from a bare activity. ready then waits until the
 * default address and the coupon list have loaded. Tests read totals and rows, tap coupons and
 * remarks, submit, and check the orders, coupon records and cart kept on the server.
 */
package com.example.zzproduct.ui.activity.Order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.example.zzproduct.AppTestCase;
import com.example.zzproduct.R;
import com.example.zzproduct.api.ServerApi;
import com.example.zzproduct.data.bean.ShopCartMyListBean;
import com.example.zzproduct.data.bean.ShopDetailBean;
import com.example.zzproduct.data.module.ChargeBean;
import com.example.zzproduct.utils.SPUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommitOrderTest extends AppTestCase {

    @Before
    public void normalStore() {
        login();
        // Every test starts with HAS_VIP at 1; the VIP test switches it to 0 together with the
        // store record's vip flag.
        SPUtils.put("HAS_VIP", "1");
    }

    /** Buys the detail's product at position with the quantity and charge values, as the buy button does. */
    private CommitOrderActivity buy(String productInfoId, int position, String buyNum, String... vals) {
        // blockingFirst makes the detail request on the test thread and waits for it, so the
        // screen gets the same data the detail page would.
        ShopDetailBean.DataBean data = RxHttp.get(ServerApi.priduct_info + productInfoId).asObject(ShopDetailBean.class).blockingFirst().getData();
        ChargeBean charge = new ChargeBean();
        charge.setAttrs(new ArrayList<>());
        // Each value becomes one charge attribute, in order, and the screen shows them multiplied:
        // 3 and 2.5 appear as (3x2.5).
        for (String v : vals) {
            ChargeBean.AttrsBean attr = new ChargeBean.AttrsBean();
            attr.setAttrVal(v);
            charge.getAttrs().add(attr);
        }
        ShopDetailBean.DataBean.ProductsBean product = data.getProducts().get(position);
        // A bare Robolectric activity serves as the starting context, and the started screen is
        // then picked up with next.
        CommitOrderActivity.start(Robolectric.setupActivity(Activity.class), product.getId(), data, charge, String.join(",", product.getSalePropValNames()), buyNum, position);
        return ready(next(CommitOrderActivity.class));
    }

    private static <T extends CommitOrderListActivity> T ready(T a) {
        // A non-null address id and a non-empty coupon list mean both loads have arrived. The
        // off-sale coupon test, which expects no coupons, skips this wait.
        waitFor(() -> a.addressId != null && !a.adapterOrderCoupon.getData().isEmpty());
        return a;
    }

    /** The ticked (status 1) rows of the store's cart, through "结算". */
    private void startSettle() {
        List<ShopCartMyListBean.DataBean.ValidDatasBean> rows = new ArrayList<>();
        for (ShopCartMyListBean.DataBean.ValidDatasBean v : RxHttp.get(ServerApi.shoppingcart_mylist).asObject(ShopCartMyListBean.class).blockingFirst().getData().getValidDatas())
            if (v.getStatus() == 1) rows.add(v);
        CommitOrderListActivity.start(Robolectric.setupActivity(Activity.class), rows, "633.0");
    }

    private CommitOrderListActivity settle() {
        startSettle();
        return ready(next(CommitOrderListActivity.class));
    }

    private static View row(RecyclerView rv, int position, int id) {
        // idle runs first so a list that just changed has bound its rows; otherwise the holder
        // lookup can return null.
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static JsonObject lastOrder() {
        // The newest order is the last one in the server's list.
        List<JsonObject> orders = server.all("orders");
        return orders.get(orders.size() - 1);
    }

    @Test
    public void buyFromDetailShowsProductChargeAndTotal() {
        CommitOrderActivity a = buy("1301", 0, "2", "3", "2.5");
        String shown = texts(a.getWindow().getDecorView());
        assertTrue(shown, shown.contains("张三  13800000000\n浙江省杭州市西湖区文三路478号华星大厦"));
        // 35.00 per square metre times 3x2.5 metres times two pieces: 35 x 7.5 x 2 = 525.00, the
        // total checked next.
        assertTrue(shown, shown.contains("无纺布墙纸\n米白\n35.00\n/平方米\n(3x2.5)平方米x2"));
        assertEquals("￥525.00", a.tv_total.getText().toString());
    }

    @Test
    public void settleShowsTickedRowsTotalAndLineRemark() {
        CommitOrderListActivity a = settle();
        assertEquals(3, a.rv_order_list.getAdapter().getItemCount());
        assertEquals("￥633.00", a.tv_total.getText().toString());
        // Row 1's remark button opens an alert with one text field. The confirmed text shows on
        // the row and is stored on the module's matching product line.
        click(row(a.rv_order_list, 1, R.id.tv_good_remark));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("轻拿轻放");
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(texts(row(a.rv_order_list, 1, R.id.tv_good_remark)).contains("轻拿轻放"));
        assertEquals("轻拿轻放", a.getModule().getProductList().get(1).getRemark());
    }

    @Test
    public void couponLowersTotalAndNoCouponRestoresIt() {
        CommitOrderActivity a = buy("1001", 0, "24");
        // 24 pieces total 60.00. The coupon takes 10% off above 50, saving 6.00, so ticking it
        // gives 54.00, and row 0 (no coupon) brings back 60.00.
        assertEquals("￥60.00", a.tv_total.getText().toString());
        assertEquals("不使用优惠卷\n\n省6.00满50打9.0折\n\n", texts(a.rv_coupon));
        click(row(a.rv_coupon, 1, R.id.cb_coupont));
        assertEquals("￥54.00", a.tv_total.getText().toString());
        click(row(a.rv_coupon, 0, R.id.rl_coupont_parent));
        assertEquals("￥60.00", a.tv_total.getText().toString());
    }

    @Test
    public void submitCreatesOrderUsesCouponEmptiesCartAndOpensPayment() {
        CommitOrderListActivity a = settle();
        click(row(a.rv_coupon, 1, R.id.cb_coupont));
        a.et_remark.setText("下午送");
        click(a.tv_commit);
        waitFor(a::isFinishing);
        JsonObject order = lastOrder();
        // The fields are joined into one string for a single assert: status 1, the 633.00 original
        // less the 10.00 coupon gives 623.00, coupon record 1, the remark, and three product
        // lines.
        assertEquals("1|633.00|10.00|623.00|1|下午送|3", order.get("orderStatus") + "|" + order.get("originalMoney").getAsString() + "|" + order.get("couponMoney").getAsString()
                + "|" + order.get("totalMoney").getAsString() + "|" + order.get("couponRecordId").getAsString() + "|" + order.get("remark").getAsString() + "|" + order.getAsJsonArray("productList").size());
        // The coupon record moves to status 2 once the order uses it, and the settled rows leave
        // two rows in the cart.
        assertEquals(2, server.find("couponRecords", "id", "1").get("status").getAsInt());
        assertEquals(2, server.all("cart").size());
        Intent pay = nextIntent();
        assertEquals(PayOrdersActivity.class.getName(), pay.getComponent().getClassName());
        // The payment screen gets the discounted 623.00, not the original 633.00.
        assertEquals("623.00|PurchaseOrder|" + order.get("id").getAsString() + "|采购单支付", pay.getStringExtra("price") + "|" + pay.getStringExtra("type") + "|" + pay.getStringExtra("orderId") + "|" + pay.getStringExtra("title"));
        OrdersDetailActivity d = launch(OrdersDetailActivity.class, new Intent(a, OrdersDetailActivity.class).putExtra("data", order.get("id").getAsString()));
        waitFor(() -> d.tv_order_sn.getText().length() > 0);
        String shown = texts(d.getWindow().getDecorView());
        // The new order's detail shows its lines with no cancelled-delivery mark.
        assertTrue(shown, shown.contains("无纺布墙纸\n") && !shown.contains("该商品已取消发货"));
    }

    @Test
    public void vipStorePaysVipPrice() {
        server.db().getAsJsonObject("stores").getAsJsonObject("10001").addProperty("vip", 1);
        SPUtils.put("HAS_VIP", "0");
        // Product position 1 with attributes 2 and 2, one piece: 4 square metres at 32.00 give
        // 128.00.
        CommitOrderActivity a = buy("1301", 1, "1", "2", "2");
        assertEquals("￥128.00", a.tv_total.getText().toString());
        click(a.tv_commit);
        waitFor(a::isFinishing);
        assertEquals("128.00", lastOrder().get("totalMoney").getAsString());
        assertEquals("32.00", lastOrder().getAsJsonArray("productList").get(0).getAsJsonObject().get("productPrice").getAsString());
    }

    @Test
    public void productTakenOffSaleIsRefused() {
        CommitOrderActivity a = buy("1001", 0, "24");
        // The product goes off sale after the screen has loaded, so only the submit sees it, and
        // the order count stays at 7.
        server.find("productInfos", "id", "1001").addProperty("status", 0);
        click(a.tv_commit);
        waitFor(() -> "商品已下架".equals(toast()));
        assertEquals(7, server.all("orders").size());
    }

    @Test
    public void couponsRefusedForARowTakenOffSaleShowTheServersMessage() {
        startSettle();
        // Taken off sale between starting the screen and picking it up, so the coupon request
        // fails with the server's message and the coupon list stays empty.
        server.find("productInfos", "id", "1001").addProperty("status", 0);
        CommitOrderListActivity a = next(CommitOrderListActivity.class);
        waitFor(() -> "商品已下架".equals(toast()));
        assertTrue(a.adapterOrderCoupon.getData().isEmpty());
    }
}
