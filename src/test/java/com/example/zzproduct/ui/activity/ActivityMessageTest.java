/*
 * Checks the system message list and the message detail screen against the fake server. The list
 * must show a first page of 10, load the rest when scrolled, end with a no-more footer and reload
 * page one on pull. Taps must mark a message read and open the screen its type names. The helpers
 * read the adapter's data and tap rows only after scrolling them into view.
 */
package com.example.zzproduct.ui.activity;

import android.content.Intent;

import com.example.zzproduct.Adapter.AdapterMessage;
import com.example.zzproduct.AppTestCase;
import com.example.zzproduct.ui.activity.Me.ActivityMyZaDou;
import com.example.zzproduct.ui.activity.Order.OrdersDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ActivityMessageTest extends AppTestCase {

    private ActivityMessage open() {
        login();
        ActivityMessage a = launch(ActivityMessage.class, new Intent(RuntimeEnvironment.getApplication(), ActivityMessage.class));
        // open returns only after the first page of 10 messages is bound.
        waitFor(() -> count(a) == 10);
        return a;
    }

    private static int count(ActivityMessage a) {
        return ((AdapterMessage) a.rv_message.getAdapter()).getData().size();
    }

    @Test
    public void listPagesToTheEndAndRefreshes() throws Exception {
        ActivityMessage a = open();
        assertEquals("系统消息", a.tv_title.getText().toString());
        assertTrue(texts(a.rv_message).startsWith("订单待支付\n"));
        a.rv_message.scrollToPosition(10);
        // Scrolling to position 10, past the first page, loads page two, and the count reaching 12
        // means that page holds 2.
        waitFor(() -> count(a) == 12);
        a.rv_message.scrollToPosition(12);
        // Once every page is loaded, the last row shows the no-more footer.
        waitFor(() -> texts(a.rv_message).endsWith("没有更多了\n"));
        a.rv_message.scrollToPosition(0);
        // Pull-to-refresh reloads from page one, so the list goes back to 10 rows.
        pull(a.srl_message);
        waitFor(() -> count(a) == 10);
    }

    private static Intent tap(ActivityMessage a, int row) throws Exception {
        // Waits 1001 ms before every tap so that consecutive taps are more than a second apart.
        Thread.sleep(1001);
        a.rv_message.scrollToPosition(row);
        // findViewHolderForAdapterPosition returns a holder only for a laid-out row, so the scroll
        // must be applied before the lookup.
        idle();
        click(a.rv_message.findViewHolderForAdapterPosition(row).itemView);
        return nextIntent();
    }

    @Test
    public void tapMarksReadAndOpensWhatItNames() throws Exception {
        ActivityMessage a = open();
        Intent order = tap(a, 0);
        assertEquals(OrdersDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("3001", order.getStringExtra("data"));
        // The read flag is set on the server by a separate request, so the test polls until it
        // changes.
        waitFor(() -> server.find("messages", "id", "1").get("isRead").getAsInt() == 1);
        assertEquals("1", tap(a, 1).getStringExtra("data"));
        assertEquals("1001", tap(a, 2).getStringExtra("id"));
        assertEquals("https://example.com/guide", tap(a, 3).getStringExtra("url"));
        assertEquals(ActivityMyZaDou.class.getName(), tap(a, 4).getComponent().getClassName());
    }

    @Test
    public void newsDetailShowsTheItem() {
        login();
        MessageDetailActivity d = launch(MessageDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class).putExtra("data", "2"));
        waitFor(() -> d.tv_news_title.length() > 0);
        assertEquals("平台公告\n2026-11-05 10:00:00\n国庆期间正常配送，部分偏远地区顺延一天。\n", texts(d.tv_news_title.getRootView()).replace("消息详情\n", ""));
    }
}
