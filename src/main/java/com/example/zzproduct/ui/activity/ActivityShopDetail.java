/*
 * Shows one category's products as a paged two-column grid, with a right-hand drawer that lists
 * the category's attribute values as filters. initView builds both lists and their listeners.
 * initData reads the category id from the intent, loads the first product page and fills the
 * filter drawer. initDisable binds the toolbar and drawer buttons. Every product fetch goes
 * through chooseSelected, which reads the shared current and categoryId fields. On page 1 it
 * replaces the grid, and on later pages it appends. pages, taken from each response, decides
 * whether load-more keeps fetching.
 */
package com.example.zzproduct.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zzproduct.Adapter.sortAdapterr.AdapterSelectedAttr;
import com.example.zzproduct.Adapter.sortAdapterr.AdapterSortDetail;
import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.data.bean.HomePageSearchBean;
import com.example.zzproduct.data.bean.SearchKeyValByCategoryBean;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.views.RecyclerViewGridDecoration;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;

public class ActivityShopDetail extends BaseActivity {

    AdapterSortDetail adapterSortDetail;
    ImageView iv_left;
    TextView tv_title;
    TextView tv_right_2;
    DrawerLayout dl_shop_detail;
    TextView tv_recet;
    TextView tv_commit;
    SwipeRefreshLayout srl_sort_detail;
    RecyclerView rv_sort_detail;
    RecyclerView rv_right_shop_detail;
    RelativeLayout rl_right_shop_detail_empty;
    private AdapterSelectedAttr adapterSelectedAttr;
    /**
     * Category whose products and filter attributes are requested. It is set from the intent in
     * initData and sent with every product request.
     */
    private String categoryId = null;
    /**
     * 1-based page that the next chooseSelected call requests. Refresh and commit reset it to 1,
     * and load-more raises it.
     */
    private int current = 1;
    /**
     * Total page count from the last product response. It starts at 1, so load-more ends at once
     * until a response reports more pages.
     */
    private int pages = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        tv_title.setText(getIntent().getStringExtra("title"));
        tv_right_2.setText("筛选");
        dl_shop_detail.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        srl_sort_detail.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is dismissed at once, not when the request finishes. The refresh
                // restarts at page 1 with the current filter selection, so the grid is replaced.
                srl_sort_detail.setRefreshing(false);
                current = 1;
                chooseSelected(adapterSelectedAttr.getIds());
            }
        });
        rv_sort_detail.setLayoutManager(new GridLayoutManager(getSupportActivity(), 2));
        // This guard keeps a repeated initView call from stacking a second spacing decoration on
        // the grid.
        if (rv_sort_detail.getItemDecorationCount() == 0) {
            rv_sort_detail.addItemDecoration(new RecyclerViewGridDecoration(16));
        }
        adapterSortDetail = new AdapterSortDetail(new ArrayList<>());
        rv_sort_detail.setAdapter(adapterSortDetail);

        adapterSortDetail.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Fetches only while pages exceeds current. With pages 3, a request at current 2
                // loads page 3, and the next request at current 3 ends load-more.
                if (pages > current) {
                    adapterSortDetail.loadMoreComplete();
                    current++;
                    chooseSelected(adapterSelectedAttr.getIds());
                } else {
                    adapterSortDetail.loadMoreEnd();
                }
            }
        }, rv_sort_detail);
        rv_right_shop_detail.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapterSelectedAttr = new AdapterSelectedAttr(new ArrayList<>());
        rv_right_shop_detail.setAdapter(adapterSelectedAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_detail;
    }

    @Override
    public void initData() {
        super.initData();
        // categoryId must be read before chooseSelected, whose query sends it. Passing null ids
        // means propValIds goes out empty, so no filter is applied.
        categoryId = getIntent().getStringExtra("categoryId");
        chooseSelected(null);
        // A separate request that loads the category's searchable attribute keys and values into
        // the drawer.
        RxHttp.get("/zwx-product/productpropkeytemplate/selectSearchKeyValByCategoryId")
                .add("categoryId", categoryId)
                .tag(this)
                .asString()
                .doOnSubscribe(disposable -> {
                })
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    Log.e("TAG", data);
                    try {
                        SearchKeyValByCategoryBean searchKeyValBean = new Gson().fromJson(data, SearchKeyValByCategoryBean.class);
                        // Both code 200 and the success flag are needed. Otherwise only the server
                        // message is shown, and the drawer keeps its content.
                        if (searchKeyValBean.getCode() == 200 && searchKeyValBean.isSuccess()) {
                            adapterSelectedAttr.setNewData(
                                    processData1(searchKeyValBean)
                            );
                            rl_right_shop_detail_empty.setVisibility(View.GONE);
                            rv_right_shop_detail.setVisibility(View.VISIBLE);
                        } else {
                            TShow.showShort(searchKeyValBean.getMsg());
                        }
                    } catch (JsonSyntaxException e) {
                        // When the body cannot be parsed, the attribute list is swapped for the
                        // empty-state layout.
                        try {
                            rl_right_shop_detail_empty.setVisibility(View.VISIBLE);
                            rv_right_shop_detail.setVisibility(View.GONE);
                        } catch (Exception e1) {
                            TShow.showShort(e1.getMessage());
                        }
                    }
                }, (OnError) errorInfo -> { //异常回调
                    TShow.showShort(errorInfo.getErrorMsg());
                });
    }

    @Override
    public void initDisable() {
        // Each click stream keeps only the first click per second, so a double tap cannot finish
        // twice or send duplicate requests.
        addDisposable(
                RxView.clicks(iv_left)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            finish();
                        }),
                RxView.clicks(tv_right_2)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            dl_shop_detail.openDrawer(Gravity.END);
                        }),
                RxView.clicks(tv_recet)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            // Reset only clears the selection. The grid keeps its results until
                            // commit or refresh fetches again.
                            adapterSelectedAttr.clearIds();
                        }),
                RxView.clicks(tv_commit)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            // Commit restarts at page 1 so the filtered results replace the grid
                            // rather than extend it.
                            current = 1;
                            chooseSelected(adapterSelectedAttr.getIds());
                            dl_shop_detail.closeDrawer(Gravity.END);
                        })
        );
    }

    /**
     * Builds the propValIds filter from the selected value ids, then requests the page held in
     * current. Null or empty ids send an empty string, and a single id is sent as is. Several ids
     * are joined with "|", so ["a","b","c"] becomes "a|b|c".
     */
    private void chooseSelected(List<String> ids) {
        String propValIds = "";
        if (ids != null && ids.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            if (ids.size() == 1) {
                propValIds = ids.get(0);
            } else {
                // ids joined with "|"
                for (int i = 0; i < ids.size(); i++) {
                    if (i != ids.size() - 1) {
                        stringBuffer.append(ids.get(i));
                        stringBuffer.append("|");
                    } else {
                        stringBuffer.append(ids.get(i));
                    }
                }
                propValIds = stringBuffer.toString();
            }
        }
        RxHttp.get("/zwx-product/productinfo/purchase/page")
                .add("productState", "1")
                .add("categoryId", categoryId)
                .add("propValIds", propValIds)
                .add("current", current)
                .add("size", 10)
                .tag(this)
                .asObject(HomePageSearchBean.class)
                .doOnSubscribe(disposable -> {
                })
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    // pages is stored before the status check, so load-more always compares
                    // against the newest total.
                    pages = data.getData().getPages();
                    if (data.getCode() == 200 && data.isSuccess()) {
                        // Page 1 replaces the grid's list, and each later page is appended to it.
                        if (current == 1) {
                            adapterSortDetail.setNewData(
                                    processData(data)
                            );
                        } else {
                            adapterSortDetail.addData(
                                    processData(data)
                            );
                        }
                    } else {
                        TShow.showShort(data.getMsg());
                    }
                }, (OnError) errorInfo -> { //异常回调
                    TShow.showShort(errorInfo.getErrorMsg());
                });
    }

    /**
     * Wraps each product record from the page response in a BaseEntity of item type 1, keeping the
     * order. An empty records list gives an empty result.
     */
    public List<BaseEntity> processData(Object obj) {
        HomePageSearchBean homePageSearchBean = (HomePageSearchBean) obj;
        List<?> records = homePageSearchBean.getData().getRecords();
        List<BaseEntity> baseEntities = new ArrayList<>();
        for (int i = 0; i < records.size(); i++) {
            baseEntities.add(new BaseEntity(1, records.get(i)));
        }
        return baseEntities;
    }

    /**
     * Does the same wrapping as processData, applied to the attribute list that feeds the drawer
     * adapter.
     */
    public List<BaseEntity> processData1(Object obj) {
        SearchKeyValByCategoryBean searchKeyValBean = (SearchKeyValByCategoryBean) obj;
        List<?> records = searchKeyValBean.getData();
        List<BaseEntity> baseEntities = new ArrayList<>();
        for (int i = 0; i < records.size(); i++) {
            baseEntities.add(new BaseEntity(1, records.get(i)));
        }
        return baseEntities;
    }

    /**
     * The title extra becomes the toolbar title in initView, and categoryId drives both requests
     * in initData.
     */
    public static void start(Context context, String title, String categoryId) {
        Intent intent = new Intent(context, ActivityShopDetail.class);
        intent.putExtra("title", title);
        intent.putExtra("categoryId", categoryId);
        context.startActivity(intent);
    }
}
