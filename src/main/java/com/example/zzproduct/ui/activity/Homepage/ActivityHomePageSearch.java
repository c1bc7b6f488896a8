/*
 * Searches products by a typed name and shows the matches in a two-column grid, ten per page. A
 * tap on the search button resets paging to the first page and calls search. The adapter's
 * load-more callback asks for the next page while the server's page count is above the current
 * one. search sends the name, page number and size, turns every record into a list entry, and
 * either replaces the grid on page 1 or appends on later pages.
 */
package com.example.zzproduct.ui.activity.Homepage;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zzproduct.Adapter.sortAdapterr.AdapterSortDetail;
import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.data.bean.HomePageSearchBean;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.views.RecyclerViewGridDecoration;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import butterknife.BindView;
import rxhttp.wrapper.param.RxHttp;

/**
 * Desc 商品搜索: 按名称分页查找商品
 */
public class ActivityHomePageSearch extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.rv_search)
    RecyclerView rv_search;
    private AdapterSortDetail adapterSortDetail;
    /**
     * The last submitted search text, reused for later pages, so load-more keeps searching the
     * same name even if the box changes.
     */
    private String name;
    private int current = 1;
    /**
     * Overwritten by each successful reply; with pages 3, load-more fetches pages 2 and 3 and then
     * ends.
     */
    private int pages = 1;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ActivityHomePageSearch.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_page_search;
    }

    @Override
    public void initView() {
        rv_search.setLayoutManager(new GridLayoutManager(this, 2));
        rv_search.addItemDecoration(new RecyclerViewGridDecoration(16));
        adapterSortDetail = new AdapterSortDetail(new ArrayList<>());
        rv_search.setAdapter(adapterSortDetail);
        adapterSortDetail.setOnLoadMoreListener(() -> {
            // With current 1 and pages 1, no request goes out and the list is marked as fully
            // loaded.
            if (pages > current) {
                current++;
                search();
            } else {
                adapterSortDetail.loadMoreEnd();
            }
        }, rv_search);
    }

    @Override
    public void initDisable() {
        addDisposable(
                RxView.clicks(iv_back)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> finish()),
                RxView.clicks(tv_search)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            // throttleFirst drops repeated taps within one second; blank or
                            // whitespace-only text shows a hint and sends nothing.
                            String text = et_search.getText().toString().trim();
                            if (text.isEmpty()) {
                                TShow.showShort("请输入商品名称");
                                return;
                            }
                            name = text;
                            // Reset before searching so the reply replaces the old results instead
                            // of being appended.
                            current = 1;
                            search();
                        })
        );
    }

    //按名称分页搜索
    private void search() {
        RxHttp.get("/zwx-product/productinfo/purchase/page")
                .add("productState", "1")
                .add("name", name)
                .add("current", current)
                .add("size", 10)
                .asObject(HomePageSearchBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    // The code must be 200 and the success flag must be set; otherwise the server
                    // message is shown and the list stays as it is.
                    if (data.getCode() == 200 && data.isSuccess()) {
                        pages = data.getData().getPages();
                        List<BaseEntity> list = new ArrayList<>();
                        for (HomePageSearchBean.DataBean.RecordsBean record : data.getData().getRecords()) {
                            list.add(new BaseEntity<>(1, record));
                        }
                        if (current == 1) {
                            adapterSortDetail.setNewData(list);
                        } else {
                            // Marks the current load-more round finished before the page is
                            // appended.
                            adapterSortDetail.loadMoreComplete();
                            adapterSortDetail.addData(list);
                        }
                    } else {
                        TShow.showShort(data.getMsg());
                    }
                }, (OnError) errorInfo -> TShow.showShort(errorInfo.getErrorMsg()));
    }
}
