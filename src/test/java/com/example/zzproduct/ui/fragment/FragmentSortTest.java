/*
 * Robolectric tests of the category tab open MainActivity on tab 1 and read the fragment from the
 * static FragmentSort.fragment. Setup waits until the left list holds four top categories. Tapping
 * a left entry refills the right list with that category's children, and tapping a child opens
 * ActivityShopDetail with its title and id.
 */
package com.example.zzproduct.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.example.zzproduct.AppTestCase;
import com.example.zzproduct.MainActivity;
import com.example.zzproduct.ui.activity.ActivityShopDetail;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class FragmentSortTest extends AppTestCase {
    FragmentSort sort;

    @Before
    public void open() {
        login();
        launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", 1));
        // Read after launch, because the static field refers to the fragment MainActivity created.
        sort = FragmentSort.fragment;
        waitFor(() -> sort.rv_left_sort.getAdapter().getItemCount() == 4);
    }

    static void tap(RecyclerView rv, int position) {
        // Needs the row to be laid out, otherwise findViewHolderForAdapterPosition returns null
        // and this throws.
        click(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void topCategoryShowsItsChildren() {
        // The first top category is selected at start, so its two children are shown without any
        // tap.
        assertEquals("饮用水\n饮料\n", texts(sort.rv_right_sort));
        tap(sort.rv_left_sort, 1);
        assertEquals("饼干\n坚果\n", texts(sort.rv_right_sort));
        tap(sort.rv_right_sort, 1);
        Intent intent = nextIntent();
        assertEquals(ActivityShopDetail.class.getName(), intent.getComponent().getClassName());
        assertEquals("坚果", intent.getStringExtra("title"));
        assertEquals("202", intent.getStringExtra("categoryId"));
    }

    @Test
    public void categoryWithoutChildrenShowsNone() {
        // Index 3 is the last of the four top categories and has no children, so the right list
        // becomes empty.
        tap(sort.rv_left_sort, 3);
        assertEquals(0, sort.rv_right_sort.getAdapter().getItemCount());
    }
}
