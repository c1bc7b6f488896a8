/*
 * Tests the shop profile screen against the server's store 10001. Every test logs in first. card
 * launches the screen and waits for the store id, after which rows open an edit popup, a photo
 * menu, or a child screen started for a result. answer plays such a child screen and feeds its
 * result back. store reads the server record, so each test can compare what the screen shows with
 * what was saved.
 */
package com.example.zzproduct.ui.activity.Me;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.example.zzproduct.AppTestCase;
import com.example.zzproduct.R;
import com.example.zzproduct.app.Constant;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.SPUtils;
import com.google.gson.JsonObject;
import com.yuyh.library.imgsel.ISActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import rxhttp.wrapper.param.RxHttp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopMessageTest extends AppTestCase {
    /**
     * The profile screen under test, set by card or by the early-tap test, and read by answer and
     * by the assertions.
     */
    private ActivityShopMessage sm;

    @Before
    public void open() {
        login();
    }

    private void card() {
        sm = launch(ActivityShopMessage.class, new Intent(RuntimeEnvironment.getApplication(), ActivityShopMessage.class));
        // The store id showing is the sign that the profile load has arrived and filled the rows.
        waitFor(() -> sm.tv_store_id.getText().length() > 0);
    }

    private JsonObject store() {
        return server.db().getAsJsonObject("stores").getAsJsonObject("10001");
    }

    /** Runs the screen sm started for a result, lets the user act on it, and hands its result back. */
    private <T extends Activity> void answer(Class<T> cls, Consumer<T> user) {
        // Takes the next pending started-for-result intent, so each call consumes one request in
        // the order the screen made them. If none is pending, it is null and the next line throws.
        ShadowActivity.IntentForResult started = shadowOf(sm).getNextStartedActivityForResult();
        assertEquals(cls.getName(), started.intent.getComponent().getClassName());
        T screen = launch(cls, started.intent);
        user.accept(screen);
        // Delivers the child's result code and intent with the original intent, so the profile
        // screen's result handling runs as after a real return.
        shadowOf(sm).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Opens the edit popup from a row, types, saves. */
    private void edit(View row, String text) throws InterruptedException {
        click(row);
        // Uses the application's latest popup window, which must be the one the row just opened.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_shop_name)).setText(text);
        click(popup.findViewById(R.id.tv_save));
        Thread.sleep(1000); // the save button takes one tap a second
    }

    private void tap(String menu) {
        ArrayList<View> found = new ArrayList<>();
        // Finds views in the latest dialog by their text and taps the first match; with no match,
        // get(0) throws.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, menu, View.FIND_VIEWS_WITH_TEXT);
        click(found.get(0));
    }

    @Test
    public void showsTheCard() {
        card();
        assertEquals("10001", sm.tv_store_id.getText().toString());
        // The seven rows are compared as one string, in row order.
        assertEquals("扎扎便利店\n饮品,零食\n13800000000\n张扎扎\n浙江省杭州市西湖区\n文三路 100 号\n社区便利店，日用百货、零食饮料一站购齐\n",
                texts(sm.tv_store_name) + texts(sm.tv_categoryNames) + texts(sm.tv_phone) + texts(sm.tv_contacts) + texts(sm.tv_location)
                        + texts(sm.tv_location_detail) + texts(sm.tv_recomment));
        // Before any upload, img2 shows and img3 is hidden; after a photo is added through img2,
        // storePhoto3 is filled and img3 appears.
        assertEquals(View.VISIBLE, sm.iv_item_img2.getVisibility());
        assertEquals(View.GONE, sm.iv_item_img3.getVisibility());
    }

    @Test
    public void savesAnEditedField() throws InterruptedException {
        card();
        edit(sm.rl_shop_name, "扎扎超市");
        waitFor(() -> "扎扎超市".contentEquals(sm.tv_store_name.getText()));
        assertEquals("修改成功", toast());
        assertEquals("扎扎超市", store().get("name").getAsString());
    }

    @Test
    public void popupRefusesBadValues() throws InterruptedException {
        card();
        // Each value is refused on the client with its own toast, and the last check shows the
        // saved name is untouched.
        edit(sm.rl_shop_name, " ");
        assertEquals("店铺名称不能为空", toast());
        edit(sm.rl_shop_phone, "1234567");
        assertEquals("请输入正确的手机号码", toast());
        edit(sm.rl_recomment, "太短的介绍");
        assertEquals("店铺名介绍最少4个字符", toast());
        edit(sm.rl_contacts, "张");
        assertEquals("联系人名称最少3个字符", toast());
        assertEquals("扎扎便利店", store().get("name").getAsString());
    }

    @Test
    public void photoIsPickedUploadedAndSaved() throws Exception {
        card();
        click(sm.iv_item_img2);
        tap("图库");
        // The lambda does nothing, so the selector screen's own result is passed back unchanged.
        answer(ISActivity.class, a -> { });
        waitFor(() -> store().get("storePhoto3").getAsString().length() > 0);
        // The stored photo path carries a {base} placeholder, which is swapped for the test
        // server's address before downloading.
        String url = store().get("storePhoto3").getAsString().replace("{base}", server.url());
        byte[] png = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        // Bytes 1 to 3 of a PNG file spell PNG, which shows the uploaded image was stored and can
        // be served back.
        assertEquals("PNG", new String(png, 1, 3));
        waitFor(() -> sm.iv_item_img3.getVisibility() == View.VISIBLE);
    }

    @Test
    public void refusedPermissionOpensNoMenu() {
        Application app = RuntimeEnvironment.getApplication();
        // Emptying the app's requested permissions makes the permission check fail, so tapping the
        // header shows the permission toast instead of a menu.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions = new String[0];
        card();
        click(sm.iv_account_header);
        assertEquals("请先开启权限", toast());
    }

    @Test
    public void categoriesAreChosenAndSaved() {
        card();
        click(sm.rl_category);
        answer(CategoryActivity.class, c -> {
            // The category screen lists four checkboxes with the first already ticked. Tapping it
            // unticks it, and tapping the fourth ticks that one.
            waitFor(() -> c.ll_category.getChildCount() == 4);
            assertTrue(((CheckBox) c.ll_category.getChildAt(0)).isChecked());
            click(c.ll_category.getChildAt(0));
            click(c.ll_category.getChildAt(3));
            click(c.tv_commit);
        });
        waitFor(() -> "零食,日用".contentEquals(sm.tv_categoryNames.getText()));
        // The saved ids are joined with commas, in the same order as the names shown.
        assertEquals("20,40", store().get("categoryId").getAsString());
    }

    @Test
    public void locationIsChosenAndSaved() {
        card();
        click(sm.rl_location);
        answer(MapActivity.class, m -> {
            // The map screen opens with the coordinate already filled, before anything is typed.
            assertEquals("经度:120.13528  纬度:30.27787", m.tv_coordinate.getText().toString());
            m.et_province.setText("江苏省");
            m.et_city.setText("南京市");
            m.et_area.setText("玄武区");
            m.et_address.setText("中山路1号");
            click(m.tv_commit);
        });
        waitFor(() -> "中山路1号".equals(store().get("detailedAddress").getAsString()));
        assertEquals("江苏省南京市玄武区", sm.tv_location.getText().toString());
        // Latitude keeps the preset coordinate, while the typed parts replace province, city and
        // street.
        assertEquals("30.27787", store().get("lat").getAsString());
        assertEquals("南京市", store().get("cityName").getAsString());
    }

    @Test
    public void failedLoadIsShown() {
        RxHttp.setDomain("http://127.0.0.1:1"); // no server there
        launch(ActivityShopMessage.class, new Intent(RuntimeEnvironment.getApplication(), ActivityShopMessage.class));
        // Passes once a toast has shown and the shared loading dialog has closed, so a failed load
        // must also dismiss that dialog.
        waitFor(() -> toast() != null && !AppUtil.alertDialog.isShowing());
    }

    @Test
    public void rowTappedBeforeTheCardLoadedOpensOnceItHas() throws InterruptedException {
        // The launch and the tap happen while this thread holds the server object's lock, so a
        // server answering under that lock cannot reply before the tap.
        synchronized (server) {
            sm = launch(ActivityShopMessage.class, new Intent(RuntimeEnvironment.getApplication(), ActivityShopMessage.class));
            click(sm.rl_shop_name);
        }
        waitFor(() -> sm.tv_store_id.getText().length() > 0);
        // Waits a second before tapping again, just as edit waits after each save.
        Thread.sleep(1000);
        click(sm.rl_shop_name);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void anotherStoresCardIsRefused() {
        // With the stored user id switched to another account, the server refuses this store.
        SPUtils.put(Constant.USER_ID, "10002");
        launch(ActivityShopMessage.class, new Intent(RuntimeEnvironment.getApplication(), ActivityShopMessage.class));
        waitFor(() -> "无权查看或修改该店铺".equals(toast()));
    }
}
