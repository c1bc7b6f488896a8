/*
 * Checks the category product list and its attribute filter drawer. Setup logs in, opens category
 * 102 and waits for the first page and both filter groups. The tests cover paging, filtering by
 * picked values, one value per group, a kept choice after a rebind, reset, and tapping a product.
 * Picks are made by tapping rows in the nested RecyclerView of each group, and drawer() exposes
 * the ids the drawer holds.
 */
package com.example.zzproduct.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.zzproduct.Adapter.sortAdapterr.AdapterSelectedAttr;
import com.example.zzproduct.AppTestCase;
import com.example.zzproduct.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ActivityShopDetailTest extends AppTestCase {
    ActivityShopDetail act;

    @Before
    public void open() {
        login();
        act = launch(ActivityShopDetail.class, new Intent(RuntimeEnvironment.getApplication(), ActivityShopDetail.class)
                .putExtra("title", "饮料").putExtra("categoryId", "102"));
        // Setup is ready once the first page of 10 products and both attribute groups are bound.
        waitFor(() -> count() == 10 && act.rv_right_shop_detail.getAdapter().getItemCount() == 2);
    }

    int count() {
        return act.adapterSortDetail.getData().size();
    }

    /**
     * Taps value number value in group number group, and each group row has its own nested
     * rv_attrs list.
     */
    void pick(int group, int value) {
        RecyclerView attrs = act.rv_right_shop_detail.findViewHolderForAdapterPosition(group).itemView.findViewById(R.id.rv_attrs);
        click(attrs.findViewHolderForAdapterPosition(value).itemView);
    }

    AdapterSelectedAttr drawer() {
        return (AdapterSelectedAttr) act.rv_right_shop_detail.getAdapter();
    }

    @Test
    public void pagesLoadToTheLastAndRefreshReloads() throws Exception {
        assertEquals("饮料", act.tv_title.getText().toString());
        // Each scroll to the current end loads one page, taking the count from 10 to 20 to 23, so
        // the last page holds 3.
        for (int n : new int[]{20, 23}) {
            act.rv_sort_detail.scrollToPosition(count());
            waitFor(() -> count() >= n);
        }
        act.rv_sort_detail.scrollToPosition(count());
        waitFor(() -> texts(act.rv_sort_detail).contains("没有更多了"));
        // Reaching the end loads nothing more, and the count stays at 23.
        assertEquals(23, count());
        pull(act.srl_sort_detail);
        waitFor(() -> count() == 10);
    }

    @Test
    public void filterShowsMatchingProductsAndResetClears() {
        assertTrue(texts(act.rv_right_shop_detail).startsWith("品牌\n可口可乐\n百事\n"));
        // Picks the first value in both groups, and committing leaves the 2 products that match
        // both.
        pick(0, 0);
        pick(1, 0);
        click(act.tv_commit);
        waitFor(() -> count() == 2);
        assertTrue(texts(act.rv_sort_detail).startsWith("可口可乐\n2.50\n芬达橙味330ml\n"));
        click(act.tv_recet);
        // Reset clears the kept ids.
        assertTrue(drawer().getIds().isEmpty());
    }

    @Test
    public void anotherValueOfTheSameGroupReplacesTheFirst() {
        pick(0, 0);
        pick(0, 1);
        // Each group keeps only one value, so the second pick, 512, replaces 511.
        assertEquals(Collections.singletonList("512"), drawer().getIds());
        click(act.tv_commit);
        // Filtering by 512 alone gives 4 products.
        waitFor(() -> count() == 4);
    }

    @Test
    public void aChoiceKeptOverARebindShowsWhenTappedAgain() {
        pick(0, 0);
        drawer().notifyItemChanged(0); // the group bound again, as after scrolling
        idle();
        // After the rebind, tapping the same value again leaves it selected, with white text and
        // 511 still the only id.
        pick(0, 0);
        idle();
        RecyclerView attrs = act.rv_right_shop_detail.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_attrs);
        TextView value = attrs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_category_name);
        assertEquals(act.getResources().getColor(R.color.white), value.getCurrentTextColor());
        assertEquals(Collections.singletonList("511"), drawer().getIds());
    }

    @Test
    public void aCollapsedGroupShowsItsValuesAfterReset() {
        // Adds two values to group 51 in the server data. Each id is 51 plus the array size plus
        // one, so with two values already there they become 513 and 514.
        JsonArray vals = server.find("searchProps", "id", "51").getAsJsonArray("propVals");
        for (String name : new String[]{"怡宝", "娃哈哈"}) {
            JsonObject v = new JsonObject();
            v.addProperty("id", "51" + (vals.size() + 1));
            v.addProperty("name", name);
            vals.add(v);
        }
        // Launches again so the drawer is built from the changed data, since the @Before launch
        // used the old data.
        open();
        // Collapsing the group hides its later values, including 娃哈哈.
        click(act.rv_right_shop_detail.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_open_close));
        assertFalse(texts(act.rv_right_shop_detail).contains("娃哈哈"));
        click(act.tv_recet);
        idle();
        // Reset shows the collapsed group's values again.
        assertTrue(texts(act.rv_right_shop_detail).contains("娃哈哈"));
    }

    @Test
    public void productTapOpensItsDetail() {
        click(act.rv_sort_detail.findViewHolderForAdapterPosition(0).itemView);
        Intent intent = nextIntent();
        assertEquals(PurchaseDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1001", intent.getStringExtra("id"));
    }
}
