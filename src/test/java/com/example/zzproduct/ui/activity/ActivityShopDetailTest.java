package com.example.zzproduct.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.example.zzproduct.Adapter.sortAdapterr.AdapterSelectedAttr;
import com.example.zzproduct.AppTestCase;
import com.example.zzproduct.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ActivityShopDetailTest extends AppTestCase {
    ActivityShopDetail act;

    @Before
    public void open() {
        login();
        act = launch(ActivityShopDetail.class, new Intent(RuntimeEnvironment.getApplication(), ActivityShopDetail.class)
                .putExtra("title", "饮料").putExtra("categoryId", "102"));
        waitFor(() -> count() == 10 && act.rv_right_shop_detail.getAdapter().getItemCount() == 2);
    }

    int count() {
        return act.adapterSortDetail.getData().size();
    }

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
        for (int n : new int[]{20, 23}) {
            act.rv_sort_detail.scrollToPosition(count());
            waitFor(() -> count() >= n);
        }
        act.rv_sort_detail.scrollToPosition(count());
        waitFor(() -> texts(act.rv_sort_detail).contains("没有更多了"));
        assertEquals(23, count());
        pull(act.srl_sort_detail);
        waitFor(() -> count() == 10);
    }

    @Test
    public void filterShowsMatchingProductsAndResetClears() {
        assertTrue(texts(act.rv_right_shop_detail).startsWith("品牌\n可口可乐\n百事\n"));
        pick(0, 0);
        pick(1, 0);
        click(act.tv_commit);
        waitFor(() -> count() == 2);
        assertTrue(texts(act.rv_sort_detail).startsWith("可口可乐\n2.50\n芬达橙味330ml\n"));
        click(act.tv_recet);
        assertTrue(drawer().getIds().isEmpty());
    }

    @Test
    public void anotherValueOfTheSameGroupReplacesTheFirst() {
        pick(0, 0);
        pick(0, 1);
        assertEquals(Collections.singletonList("512"), drawer().getIds());
        click(act.tv_commit);
        waitFor(() -> count() == 4);
    }

    @Test
    public void productTapOpensItsDetail() {
        click(act.rv_sort_detail.findViewHolderForAdapterPosition(0).itemView);
        Intent intent = nextIntent();
        assertEquals(PurchaseDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1001", intent.getStringExtra("id"));
    }
}
