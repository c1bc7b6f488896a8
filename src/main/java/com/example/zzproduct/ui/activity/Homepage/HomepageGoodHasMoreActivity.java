/*
 * Shows every product of one homepage column in a two-column grid, ten per page. The caller passes
 * the column name, shown as the title, and the column id, sent with each request. initData fetches
 * the current page and appends it. The load-more callback increments current and calls initData
 * again until the server's page count is reached.
 */
package com.example.zzproduct.ui.activity.Homepage;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zzproduct.Adapter.sortAdapterr.AdapterSortDetail;
import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.ServerApi;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.data.bean.GoodHasMoreBean;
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
 * Desc 首页栏目的全部商品, 每页10个
 */
public class HomepageGoodHasMoreActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_good_has_more)
    RecyclerView rv_good_has_more;
    private AdapterSortDetail adapter;
    /**
     * Both start at 1; pages is replaced by each successful reply.
     */
    private int current = 1, pages = 1;

    public static void start(Context context, String name, String columnId) {
        context.startActivity(new Intent(context, HomepageGoodHasMoreActivity.class).putExtra("name", name).putExtra("columnId", columnId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_homepage_good_has_more;
    }

    @Override
    public void initView() {
        tv_title.setText(getIntent().getStringExtra("name"));
        rv_good_has_more.setLayoutManager(new GridLayoutManager(this, 2));
        rv_good_has_more.addItemDecoration(new RecyclerViewGridDecoration(20));
        adapter = new AdapterSortDetail(new ArrayList<>());
        rv_good_has_more.setAdapter(adapter);
        adapter.setOnLoadMoreListener(() -> {
            // With pages 4, requests go out for pages 2, 3 and 4, and the next callback calls
            // loadMoreEnd.
            if (pages > current) {
                current++;
                initData();
            } else {
                adapter.loadMoreEnd();
            }
        }, rv_good_has_more);
    }

    @Override
    public void initData() {
        // The column id is read from the intent on every call, so each page comes from the column
        // the activity was started with.
        RxHttp.get(ServerApi.product_page)
                .add("columnId", getIntent().getStringExtra("columnId"))
                .add("current", current)
                .add("size", 10)
                .asObject(GoodHasMoreBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        pages = bean.getData().getPages();
                        List<BaseEntity> list = new ArrayList<>();
                        for (GoodHasMoreBean.DataBean.RecordsBean r : bean.getData().getRecords()) {
                            // Entries are tagged 2, while the search screen tags its entries 1 on
                            // the same adapter class.
                            list.add(new BaseEntity(2, r));
                        }
                        // Every page, the first included, is appended, so calling initData again
                        // with current 1 would duplicate items.
                        adapter.addData(list);
                        adapter.loadMoreComplete();
                    } else {
                        TShow.showShort(bean.getMsg());
                    }
                }, (OnError) e -> TShow.showShort(e.getErrorMsg()));
    }

    @Override
    public void initDisable() {
        // Taps within one second after the first are dropped.
        addDisposable(RxView.clicks(iv_back).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> finish()));
    }
}
