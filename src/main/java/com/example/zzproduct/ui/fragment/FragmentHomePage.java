/*
 * Shows a home page: a pull-to-refresh list built from an advert-column response, plus entry
 * points to messages and search. initView sets the body and header layouts, binds the widget
 * fields, then wires the click handlers and the list. getData fetches the columns on an IO thread
 * and delivers them on the main thread. It passes each successful result to processData, which
 * pairs every recognised column with a type number and feeds NewHomePageAdapter. A single instance
 * is kept in a static field and handed out again by newInstance.
 */
package com.example.zzproduct.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zzproduct.Adapter.homepageAdapter.HoempageproductSpecialGetAdater;
import com.example.zzproduct.Adapter.homepageAdapter.NewHomePageAdapter;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.BaseFragment;
import com.example.zzproduct.BaseFragmentActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.data.bean.HomepageColumnBean;
import com.example.zzproduct.data.bean.ProductSpecialGet;
import com.example.zzproduct.ui.activity.ActivityMessage;
import com.example.zzproduct.ui.activity.Homepage.ActivityHomePageSearch;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.views.RecyclerViewGridDecoration;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class FragmentHomePage extends BaseFragment {
    /**
     * Shared by every newInstance call; once set it is never replaced, so each later call returns
     * the same fragment object.
     */
    private static FragmentHomePage homeFragment;

    public static FragmentHomePage newInstance() {
        if (homeFragment == null)
            homeFragment = new FragmentHomePage();
        return homeFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setBodyView(R.layout.fragment_home_page);
        setHeaderView(R.layout.item_homepage_head);
        // The widget fields stay null until this call, so every listener setup below must come
        // after it.
        ButterKnife.bind(this, getFragmentView());
        iv_message.setOnClickListener(this);
        // The search box cannot take focus, so a tap reaches onClick and opens the search screen
        // instead of raising the keyboard here.
        et_homepage_search.setFocusable(false);
        et_homepage_search.setFocusableInTouchMode(false);
        et_homepage_search.setOnClickListener(this);
        initRecyclerView();
    }

    private NewHomePageAdapter adapter;

    /**
     * 初始化
     */
    private void initRecyclerView() {
        rv_homepage.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with no rows; rows arrive only through setNewData in getData.
        adapter = new NewHomePageAdapter((BaseFragmentActivity) getActivity(), new ArrayList<>());
        rv_homepage.setAdapter(adapter);
        srl_homepage.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
                // The swipe spinner is cleared as soon as the request starts, without waiting for
                // the response; progress is signalled instead by show() and dismiss() in getData.
                srl_homepage.setRefreshing(false);
            }
        });

    }

    private HoempageproductSpecialGetAdater adapter2;
    private View footView;

    /**
     * Inflates the product footer once and keeps it in footView. Each call still re-applies the
     * layout manager and animator and installs a fresh adapter2 over an empty list. The decoration
     * is added only when none exists, so repeated calls do not stack spacing.
     */
    public View footView() {
        if (footView == null) {
            footView = getActivity().getLayoutInflater().inflate(R.layout.item_homepage_product, null);

        }
        RecyclerView recycler_product = footView.findViewById(R.id.recycler_product);
        recycler_product.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recycler_product.setItemAnimator(new DefaultItemAnimator());
        if (recycler_product.getItemDecorationCount() == 0) {
            recycler_product.addItemDecoration(new RecyclerViewGridDecoration(12));
        }
        adapter2 = new HoempageproductSpecialGetAdater(getActivity(), new ArrayList<>());
        recycler_product.setAdapter(adapter2);
        adapter2.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                // Every load-more request ends paging at once, so the grid never asks for a second
                // page.
                adapter2.loadMoreEnd();
            }
        }, recycler_product);
        return footView;
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Dispatches on view id; other ids do nothing more after the base class handler has run.
        switch (v.getId()) {
            //消息
            case R.id.iv_message:
                ActivityMessage.start(getActivity());
                break;
            //搜索框
            case R.id.et_homepage_search:
                ActivityHomePageSearch.start(getActivity());
                break;
        }
    }

    ImageView iv_message;
    EditText et_homepage_search;
    SwipeRefreshLayout srl_homepage;
    RecyclerView rv_homepage;

    @Override
    public void getData() {

        // tag(this) labels the request with this fragment, and RxLife.asOnMain disposes the
        // subscription with the fragment's lifecycle, so the callbacks do not run after it is
        // gone.
        RxHttp.get("/zwx-marketing/column/app/advert")
                .tag(this)
                .setAssemblyEnabled(true)
                .subscribeOn(Schedulers.io())
                .asObject(HomepageColumnBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        //订阅时回调
                        show();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {

                    // A response whose success flag is false leaves the current rows unchanged.
                    if (bean.isSuccess()) {
                        adapter.setNewData(processData(bean));
                    }
                    // dismiss runs on both success and failure, so the loading indicator from
                    // doOnSubscribe is always closed.
                    dismiss();
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //请求失败，包含解析异常等
                        AppUtil.dismissLoadingDialog();
                        // On error, both AppUtil's loading dialog and this fragment's indicator
                        // are closed, and the list keeps its previous rows.
                        dismiss();
                    }
                });
    }

    /**
     * Maps a response object to a flat list of BaseEntity rows and returns null for any type other
     * than the two handled here.
     */
    @Override
    public List<BaseEntity> processData(Object t) {
        if (t instanceof HomepageColumnBean) {
            HomepageColumnBean homepageColumnBean = (HomepageColumnBean) t;
            // Output order follows the server's content order, and an item whose template code
            // matches none of the fourteen strings is dropped. For example, the codes
            // ADVERT_TEMPLATE_ONE, an unlisted code and PRODUCT_TEMPLATE_TWO give two rows, typed
            // 1 and 11.
            List<HomepageColumnBean.DataBean.Content> content = homepageColumnBean.getData().getContent();
            List<BaseEntity> mList = new ArrayList<>();
            // The checks are separate ifs, but each compares against a distinct literal, so at
            // most one matches and each item yields zero or one row.
            for (int i = 0; i < content.size(); i++) {
//                轮播
                if (content.get(i).getTemplateCode().equals("ADVERT_TEMPLATE_ONE")) {
                    mList.add(new BaseEntity(1, content.get(i)));
                }
//                热销商品
                if (content.get(i).getTemplateCode().equals("ADVERT_TEMPLATE_TWO")) {
                    mList.add(new BaseEntity(2, content.get(i)));
                }
//                商品推荐
                if (content.get(i).getTemplateCode().equals("ADVERT_TEMPLATE_THREE")) {
                    mList.add(new BaseEntity(3, content.get(i)));
                }
//              首页公司信息
                if (content.get(i).getTemplateCode().equals("ADVERT_TEMPLATE_FOUR")) {
                    mList.add(new BaseEntity(4, content.get(i)));
                }
//                小程序投放广告
                if (content.get(i).getTemplateCode().equals("ADVERT_TEMPLATE_FIVE")) {
                    mList.add(new BaseEntity(5, content.get(i)));
                }
//                首页中间广告
                if (content.get(i).getTemplateCode().equals("ADVERT_TEMPLATE_SIX")) {
                    mList.add(new BaseEntity(6, content.get(i)));
                }
//                特价专区---广告
                if (content.get(i).getTemplateCode().equals("ADVERT_TEMPLATE_SEVEN")) {
                    mList.add(new BaseEntity(7, content.get(i)));
                }
//                关于我们
                if (content.get(i).getTemplateCode().equals("ADVERT_TEMPLATE_EIGHT")) {
                    mList.add(new BaseEntity(8, content.get(i)));
                }
//                导航栏
                if (content.get(i).getTemplateCode().equals("NAVIGATION_TEMPLATE_ONE")) {
                    mList.add(new BaseEntity(9, content.get(i)));
                }
//                商品列表--新品上架
                if (content.get(i).getTemplateCode().equals("PRODUCT_TEMPLATE_ONE")) {
                    mList.add(new BaseEntity(10, content.get(i)));
                }
//                商品列表--为你推荐
                if (content.get(i).getTemplateCode().equals("PRODUCT_TEMPLATE_TWO")) {
                    mList.add(new BaseEntity(11, content.get(i)));
                }
//                商品列表--商品特价专区
                if (content.get(i).getTemplateCode().equals("PRODUCT_TEMPLATE_THREE")) {
                    mList.add(new BaseEntity(12, content.get(i)));
                }
//                商品分类
                if (content.get(i).getTemplateCode().equals("CATEGORY_TEMPLATE_ONE")) {
                    mList.add(new BaseEntity(13, content.get(i)));
                }
//                推广活动
                if (content.get(i).getTemplateCode().equals("PROMOTION_TEMPLATE_ONE")) {
                    mList.add(new BaseEntity(14, content.get(i)));
                }

            }
            return mList;
        } else if (t instanceof ProductSpecialGet) {
            ProductSpecialGet bean = (ProductSpecialGet) t;
            // Every special-offer record becomes a row of type 1, the same number
            // ADVERT_TEMPLATE_ONE gets above, so only the object each row holds tells the two
            // kinds apart.
            List<ProductSpecialGet.PayloadBean.RecordsBean> records = bean.getPayload().getRecords();
            List<BaseEntity> mList = new ArrayList<>();
            for (ProductSpecialGet.PayloadBean.RecordsBean recordsBean : records) {
                mList.add(new BaseEntity(1, recordsBean));
            }
            return mList;
        }
        return null;
    }

}
