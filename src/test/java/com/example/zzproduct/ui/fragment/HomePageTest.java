/*
 * Robolectric tests of the home tab check that its fourteen server columns load, each column's
 * taps, the countdown, and the add-to-cart popup. open launches MainActivity on its default tab
 * and waits for the adapter to hold all columns. at forces a layout pass after scrolling so the
 * target row is bound. tap waits out a guard against repeated navigation before clicking. Several
 * tests rebind rows, reopen popups or mix products to check that views reused by the lists show
 * only their current data.
 */
package com.example.zzproduct.ui.fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.shopserver.CatalogModule;
import com.example.zzproduct.Adapter.homepageAdapter.NewHomePageAdapter;
import com.example.zzproduct.AppTestCase;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.MainActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.data.sent.RefreshShopcar;
import com.example.zzproduct.utils.RxBus;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomePageTest extends AppTestCase {
    private MainActivity main;
    private FragmentHomePage home;

    private NewHomePageAdapter open() throws Exception {
        login();
        main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        home = FragmentHomePage.newInstance();
        NewHomePageAdapter adapter = (NewHomePageAdapter) home.rv_homepage.getAdapter();
        // 14 is the number of columns the server returns; the refresh test drops one and waits for
        // 13.
        waitFor(() -> adapter.getData().size() == 14);
        return adapter;
    }

    /** Item pos of a list, laid out after scrolling there. */
    private static View at(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        // scrollToPosition only requests a layout, so the list is measured and laid out here at
        // its current size to bind the row before it is looked up.
        rv.measure(makeMeasureSpec(rv.getWidth(), EXACTLY), makeMeasureSpec(rv.getHeight(), EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T row(int pos, int id) {
        return (T) at(home.rv_homepage, pos).findViewById(id);
    }

    /** Taps after the router's 1 s guard. */
    private static void tap(View v) {
        // 1100 ms is the one-second guard plus a 100 ms margin. waitFor is used as a wait loop
        // until that time has passed.
        long t = System.currentTimeMillis() + 1100;
        waitFor(() -> System.currentTimeMillis() > t);
        click(v);
    }

    private static Intent started(Class<?> cls) {
        Intent i = nextIntent();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    private static PopupWindow latest() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static View popup() {
        waitFor(() -> latest() != null && latest().isShowing());
        return latest().getContentView();
    }

    private static void pause(long ms) {
        // A plain wait of ms milliseconds that goes through waitFor, like tap.
        long t = System.currentTimeMillis() + ms;
        waitFor(() -> System.currentTimeMillis() > t);
    }

    @Test
    public void loadsEveryTemplateAndRefreshes() throws Exception {
        NewHomePageAdapter adapter = open();
        List<Integer> types = new ArrayList<>();
        for (BaseEntity e : adapter.getData()) types.add(e.getItemType());
        // Item types follow server order, so column 9 is the type-2 product column that is checked
        // next.
        assertEquals("[4, 9, 1, 2, 3, 5, 6, 7, 8, 10, 11, 12, 13, 14]", types.toString());
        String good1 = texts(at(home.rv_homepage, 9));
        assertTrue(good1, good1.contains("新品上架") && good1.contains("可口可乐\n¥2.50"));
        server.db().getAsJsonArray("homeColumns").remove(0);
        // Removing the first column and pulling to refresh must shrink the list, so refresh
        // reloads from the server.
        pull(home.srl_homepage);
        waitFor(() -> adapter.getData().size() == 13);
    }

    @Test
    public void headerOpensMessagesAndSearch() throws Exception {
        open();
        click(home.iv_message);
        started(com.example.zzproduct.ui.activity.ActivityMessage.class);
        click(home.et_homepage_search);
        started(com.example.zzproduct.ui.activity.Homepage.ActivityHomePageSearch.class);
    }

    @Test
    public void tapsGoWhereTheActionSays() throws Exception {
        open();
        ViewGroup banner = row(0, R.id.banner);
        // The banner's first child is its pager, whose first page opens detail 1001.
        tap(((ViewGroup) banner.getChildAt(0)).getChildAt(0));
        assertEquals("1001", started(com.example.zzproduct.ui.activity.PurchaseDetailActivity.class).getStringExtra("id"));
        tap(this.<View>row(2, R.id.rv_ad1_2));
        assertEquals("1201", nextIntent().getStringExtra("id"));
        RecyclerView nav = row(1, R.id.recycler_navbar);
        tap(at(nav, 0));
        Intent i = started(com.example.zzproduct.ui.activity.ActivityShopDetail.class);
        assertEquals("饮料102", i.getStringExtra("title") + i.getStringExtra("categoryId"));
        tap(at(nav, 1));
        started(com.example.zzproduct.ui.activity.Me.ActivityZaDouRechage.class);
        tap(at(nav, 2));
        started(com.example.zzproduct.ui.activity.Me.ActivityVip.class);
        tap(at(nav, 4));
        assertEquals(0, started(com.example.zzproduct.ui.activity.Order.OrdersActivity.class).getIntExtra("tab", -1));
        tap(at(row(8, R.id.recycler_ad8), 0));
        assertEquals("https://www.example.com/about", started(com.example.zzproduct.ui.activity.WebViewActivity.class).getStringExtra("url"));
        // Navbar entry 3 switches MainActivity to tab index 1 instead of starting a screen. It
        // comes last because afterwards the home tab is no longer selected.
        tap(at(nav, 3));
        RadioGroup tabs = main.findViewById(R.id.rg_main);
        assertEquals(1, tabs.indexOfChild(tabs.findViewById(tabs.getCheckedRadioButtonId())));
    }

    @Test
    public void categoryStripSwitchesTheGrid() throws Exception {
        open();
        RecyclerView strip = row(12, R.id.recycler_sort_1);
        click(at(strip, 1));
        // The strip row is looked up again after the click, so the selection must survive the row
        // being bound again.
        assertTrue(at(row(12, R.id.recycler_sort_1), 1).isSelected());
        click(at(row(12, R.id.recycler_sort_2), 1).findViewById(R.id.ll_good));
        View p = popup();
        assertTrue(texts(p).contains("39.90/件"));
    }

    @Test
    public void promotionCountsDown() throws Exception {
        open();
        TextView sec = row(13, R.id.tv_promote_sale_second);
        waitFor(() -> sec.getText().length() > 0);
        CharSequence first = sec.getText().toString();
        // The promotion column's duration comes out as 2 whole days here.
        assertEquals("2", ((TextView) row(13, R.id.tv_promote_sale_day)).getText().toString());
        waitFor(() -> !sec.getText().toString().equals(first));
    }

    @Test
    public void promotionBoundAgainShowsOnlyItsOwnCountdown() throws Exception {
        open();
        TextView day = row(13, R.id.tv_promote_sale_day);
        waitFor(() -> "2".equals(day.getText().toString()));
        // 24 × 5 + 1 = 121 hours, which shows as 5 days with one hour left over.
        server.find("homeColumns", "id", "14").addProperty("hours", 24 * 5 + 1);
        pull(home.srl_homepage);
        waitFor(() -> "5".equals(((TextView) row(13, R.id.tv_promote_sale_day)).getText().toString()));
        List<String> shown = new ArrayList<>();
        ((TextView) row(13, R.id.tv_promote_sale_day)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
            public void onTextChanged(CharSequence s, int a, int b, int c) {}
            public void afterTextChanged(Editable e) { shown.add(e.toString()); }
        });
        pause(2500);
        // The list must not be empty, so the new countdown has ticked at least once in 2.5
        // seconds.
        assertTrue(shown.toString(), !shown.isEmpty() && !shown.contains("2"));
    }

    @Test
    public void addButtonAddsChoiceToCart() throws Exception {
        open();
        boolean[] refreshed = {false};
        // Subscribed before the tap so the RefreshShopcar event sent after a successful add is not
        // missed; it is disposed once seen.
        Disposable d = RxBus.getDefault().toObservable(RefreshShopcar.class).subscribe(e -> refreshed[0] = true);
        click(at(row(10, R.id.recycler_good2), 0).findViewById(R.id.iv_good_add));
        ViewGroup params = popup().findViewById(R.id.ll_purchase_selected_param);
        // Parameter 0 is a tag choice with two options, and parameters 1 and 2 are value fields in
        // metres, filled in below.
        assertTrue(texts(params), texts(params).contains("花色\n米白\n浅灰\n长\n\n米\n宽\n\n米"));
        ((EditText) params.getChildAt(1).findViewById(R.id.et_value)).setText("3");
        ((EditText) params.getChildAt(2).findViewById(R.id.et_value)).setText("2.5");
        pause(700);
        click(popup().findViewById(R.id.tv_add_shopcar));
        assertEquals("标签属性不能为空", toast());
        // The add is refused until option 1 of the tag parameter is picked.
        click(((ViewGroup) params.getChildAt(0).findViewById(R.id.tl_purchase_param)).getChildAt(1));
        ((EditText) popup().findViewById(R.id.et_buyNum)).setText("2");
        click(popup().findViewById(R.id.tv_add_shopcar));
        waitFor(() -> refreshed[0]);
        d.dispose();
        assertEquals("成功加入", toast());
        List<JsonObject> cart = CatalogModule.cartRows("10001");
        JsonObject row = cart.get(cart.size() - 1);
        // The product, the quantity and both typed values end up in the new cart row.
        assertEquals("130102 2 [3, 2.5]", row.get("productId").getAsString() + " " + row.get("buyNum") + " " + CatalogModule.attrVals(row.getAsJsonObject("charge")));
    }

    @Test
    public void secondOpeningStillAdds() throws Exception {
        open();
        View add = at(row(11, R.id.recycler_good3), 0).findViewById(R.id.iv_good_add);
        click(add);
        popup();
        // Dismissing and reopening from the same button checks that the second popup still adds.
        latest().dismiss();
        click(add);
        View p = popup();
        click(((ViewGroup) p.findViewById(R.id.tl_purchase_param)).getChildAt(1));
        click(p.findViewById(R.id.tv_add_shopcar));
        waitFor(() -> "成功加入".equals(toast()));
        List<JsonObject> cart = CatalogModule.cartRows("10001");
        assertEquals("120102", cart.get(cart.size() - 1).get("productId").getAsString());
    }

    @Test
    public void productWithFewerChargeFieldsAfterOneWithMoreAdds() throws Exception {
        open();
        click(at(row(10, R.id.recycler_good2), 0).findViewById(R.id.iv_good_add));
        // This group from the first popup is used again after the second opening, so the test
        // relies on the popup reusing the same content views.
        ViewGroup params = popup().findViewById(R.id.ll_purchase_selected_param);
        ((EditText) params.getChildAt(1).findViewById(R.id.et_value)).setText("3");
        ((EditText) params.getChildAt(2).findViewById(R.id.et_value)).setText("2.5");
        pause(700);
        latest().dismiss();
        click(at(row(10, R.id.recycler_good2), 1).findViewById(R.id.iv_good_add));
        // The second product has a single 长度 field, so it shows fewer fields than the first.
        waitFor(() -> texts(popup()).contains("长度"));
        ((EditText) params.getChildAt(0).findViewById(R.id.et_value)).setText("4");
        pause(700);
        click(popup().findViewById(R.id.tv_add_shopcar));
        waitFor(() -> "成功加入".equals(toast()));
        List<JsonObject> cart = CatalogModule.cartRows("10001");
        JsonObject row = cart.get(cart.size() - 1);
        // Only one attribute is stored, so neither value from the first product carries over.
        assertEquals("130201 [4]", row.get("productId").getAsString() + " " + CatalogModule.attrVals(row.getAsJsonObject("charge")));
    }

    @Test
    public void categoryRowBoundAgainOpensItsOwnProduct() throws Exception {
        NewHomePageAdapter adapter = open();
        click(at(row(12, R.id.recycler_sort_1), 2));
        // Rebinding the category column after picking option 2 must keep the product grid on that
        // option.
        adapter.notifyItemChanged(12);
        click(at(row(12, R.id.recycler_sort_2), 0).findViewById(R.id.ll_good));
        assertTrue(texts(popup()).contains("2.50/件"));
    }

    @Test
    public void moreItemOpensTheColumnsProducts() throws Exception {
        open();
        // Position 4 in this product column is the more item, whose button opens the full list.
        click(at(row(10, R.id.recycler_good2), 4).findViewById(R.id.tv_good_more));
        Intent i = started(com.example.zzproduct.ui.activity.Homepage.HomepageGoodHasMoreActivity.class);
        // The captured intent is launched by hand, because the test does not start recorded
        // activities.
        com.example.zzproduct.ui.activity.Homepage.HomepageGoodHasMoreActivity more = launch(com.example.zzproduct.ui.activity.Homepage.HomepageGoodHasMoreActivity.class, i);
        RecyclerView rv = more.findViewById(R.id.rv_good_has_more);
        waitFor(() -> rv.getAdapter().getItemCount() >= 6);
        assertTrue(texts(more.getWindow().getDecorView()).contains("为你推荐"));
        click(at(rv, 0));
        assertEquals("1301", started(com.example.zzproduct.ui.activity.PurchaseDetailActivity.class).getStringExtra("id"));
    }
}
