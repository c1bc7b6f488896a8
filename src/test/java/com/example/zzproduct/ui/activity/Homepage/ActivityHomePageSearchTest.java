/*
 * Checks product search by name. From the categories tab's search box it opens the search screen,
 * searches for ml and loads two pages, and every result name must contain the term. A query of
 * only spaces is rejected before any results appear.
 */
package com.example.zzproduct.ui.activity.Homepage;

import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zzproduct.AppTestCase;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.MainActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.data.bean.HomePageSearchBean;
import com.example.zzproduct.ui.fragment.FragmentSort;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ActivityHomePageSearchTest extends AppTestCase {

    /**
     * The adapter's backing list holds BaseEntity wrappers whose data is a search record.
     */
    static List<?> data(ActivityHomePageSearch search) {
        return ((BaseQuickAdapter<?, ?>) search.rv_search.getAdapter()).getData();
    }

    @Test
    public void categoriesSearchBoxFindsProductsByNamePaged() {
        login();
        // Tab 1 is the tab whose layout holds et_sort_search.
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", 1));
        click(main.findViewById(R.id.et_sort_search));
        ActivityHomePageSearch search = next(ActivityHomePageSearch.class);
        search.et_search.setText("ml");
        click(search.tv_search);
        waitFor(() -> data(search).size() == 10);
        search.rv_search.scrollToPosition(10);
        // Scrolling past the first 10 loads page two, and a total of 16 means that page holds 6.
        waitFor(() -> data(search).size() == 16);
        for (Object e : data(search)) {
            assertTrue(((HomePageSearchBean.DataBean.RecordsBean) ((BaseEntity) e).getData()).getName().contains("ml"));
        }
    }

    @Test
    public void emptySearchIsRefused() {
        ActivityHomePageSearch search = launch(ActivityHomePageSearch.class, new Intent(RuntimeEnvironment.getApplication(), ActivityHomePageSearch.class));
        // Spaces alone count as empty, so the screen shows a toast and binds no rows.
        search.et_search.setText("  ");
        click(search.tv_search);
        assertEquals("请输入商品名称", toast());
        assertEquals(0, search.rv_search.getAdapter().getItemCount());
    }
}
