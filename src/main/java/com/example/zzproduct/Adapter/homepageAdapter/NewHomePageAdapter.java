/*
 * Binds the home page's column rows. Each row is a BaseEntity whose item type picks one of fifteen
 * registered layouts and whose data is a column Content. convert fills each row: advert rows load
 * images and send taps to LaunchAction, and product rows build nested RecyclerViews from lists
 * that processData wraps. The category row keeps an RxBus subscription on its view and the
 * promotion row keeps a one-second ticker. A product tap calls purchaseSelectDetail, which stores
 * the fetched detail in shopDetailBean and opens the popup built by showViewBySelected. Its add
 * button checks the choice through checkId before addShopCard posts the cart request.
 */
package com.example.zzproduct.Adapter.homepageAdapter;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dl7.tag.TagLayout;
import com.dl7.tag.TagView;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.BaseFragmentActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.AppApplication;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.BaseBean;
import com.example.zzproduct.data.bean.HomepageColumnBean;
import com.example.zzproduct.data.bean.ShopDetailBean;
import com.example.zzproduct.data.module.ChargeBean;
import com.example.zzproduct.data.sent.AdapterSortOneSent;
import com.example.zzproduct.data.sent.EventMainCurrent;
import com.example.zzproduct.data.sent.RefreshShopcar;
import com.example.zzproduct.ui.activity.ActivityShopDetail;
import com.example.zzproduct.ui.activity.Homepage.HomepageGoodHasMoreActivity;
import com.example.zzproduct.ui.activity.Me.ActivityVip;
import com.example.zzproduct.ui.activity.Me.ActivityZaDouRechage;
import com.example.zzproduct.ui.activity.Order.CommitOrderActivity;
import com.example.zzproduct.ui.activity.Order.OrdersActivity;
import com.example.zzproduct.ui.activity.PurchaseDetailActivity;
import com.example.zzproduct.ui.activity.WebViewActivity;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.BannerImageLoader;
import com.example.zzproduct.utils.DateUtil;
import com.example.zzproduct.utils.DecimalDigitsInputFilter;
import com.example.zzproduct.utils.NumberInputFilter;
import com.example.zzproduct.utils.RxBus;
import com.example.zzproduct.utils.T;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.views.DoTView;
import com.example.zzproduct.views.GridSpacingItemDecoration;
import com.example.zzproduct.views.Popup;
import com.example.zzproduct.views.RecyclerViewGridDecoration;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.rxjava.rxlife.RxLife;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

/**
 * Every row this adapter binds is cast to HomepageColumnBean.DataBean.Content, so the data list
 * must hold that type under each registered item type that convert handles.
 */
public class NewHomePageAdapter extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {
    /**
     * Shortest gap, in milliseconds, between two LaunchAction calls that both act. It is compared
     * with the difference of System.currentTimeMillis readings.
     */
    public static final long TIME_INTERVAL = 1000;

    /**
     * Keys that processData compares with equals to choose how to cast its data and which inner
     * item type to stamp on each wrapped element. Passing any other string makes processData
     * return null.
     */
    private String AD8 = "ad8";
    private String NAVBAR = "navbar";
    private String GOOD_ONE = "good1";
    private String GOOD_TWO = "good2";
    private String GOOD_TWO_HASMORE = "good2hasmore";
    private String GOOD_THREE = "good3";
    private String SORT_ONE = "sort1";
    private String SORT_TWO = "sort2";
    private String PROMOTE_SALE_ONE = "promote_sale_one";
    /**
     * Index of the category picked in the category row. The RxBus handler writes it, and the
     * product click listener reads it to find the tapped product in that category's list.
     */
    private int select_one_position = 0;
    /**
     * Time of the last LaunchAction call that got through. It starts at 0, so the first call
     * always passes the guard.
     */
    private long mLastClickTime = 0L;

    /**
     * The hosting activity. It launches pages, inflates the popup, supplies the window the popup
     * is attached to, holds the row subscriptions through addDisposable, and scopes the HTTP calls
     * through RxLife.
     */
    private BaseFragmentActivity context;
    public int getSelect_one_position() {
        return select_one_position;
    }

    public void setSelect_one_position(int select_one_position) {
        this.select_one_position = select_one_position;
    }

    /**
     * Registers a layout for each item type number. BaseMultiItemQuickAdapter inflates the layout
     * that matches each entity's getItemType before convert is called for it.
     */
    public NewHomePageAdapter(BaseFragmentActivity context, List<BaseEntity> data) {
        super(data);
        this.context = context;
        // The numbers don't follow the layout names' order: type 4 is the banner row and uses
        // item_home_page_ad_4, while 1 to 3 and 5 to 8 are fixed-count advert grids.
        addItemType(4, R.layout.item_home_page_ad_4);//轮播图
        addItemType(1, R.layout.item_homepage_ad_1);//三图
        addItemType(2, R.layout.item_homepage_ad_2);//四图
        addItemType(3, R.layout.item_homepage_ad_3);//三图
        addItemType(5, R.layout.item_homepage_ad_5);//一图
        addItemType(6, R.layout.item_homepage_ad_6);//两图
        addItemType(7, R.layout.item_homepage_ad_7);//三图
        addItemType(8, R.layout.item_homepage_ad_8);//平等的很多图

        addItemType(9, R.layout.item_homepage_navbar);//快捷导航

        addItemType(10, R.layout.item_homepage_good_1);//选购推荐

        addItemType(11, R.layout.item_homepage_good_2);//选购推荐
        addItemType(12, R.layout.item_homepage_good_3);//选购推荐
        addItemType(13, R.layout.item_homepage_sort_1);//全部分类
        addItemType(14, R.layout.item_homepage_promote_sale_1);//促销特卖

        addItemType(15, R.layout.item_homepage_product);//产品详情
    }


    /**
     * Chooses a branch by item type and rebinds every view of that row. Because holders are
     * reused, each branch sets both states of every toggled view and replaces nested adapters
     * instead of changing the old ones.
     */
    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        switch (item.getItemType()) {
            case 4:
                // The banner takes however many adverts the column has. An empty list gives an
                // empty banner and zero dots.
                HomepageColumnBean.DataBean.Content ad4_content = (HomepageColumnBean.DataBean.Content) item.getData();
                Banner banner = helper.getView(R.id.banner);
                LinearLayout llDotView = helper.getView(R.id.llDotView);
                DoTView vDotView = helper.getView(R.id.dotView);

                // Picture URLs are kept in advert order, so a banner position is also the index
                // into getAdvertInfos that the click listener reads.
                List<String> bannerList = new ArrayList<>();
                bannerList.clear();

                //设置图片集合
                for (int i = 0; i < ad4_content.getAdvertInfos().size(); i++) {
                    bannerList.add(ad4_content.getAdvertInfos().get(i).getPicUrl());
                }

                // Dots left by an earlier bind are cleared before initialize builds one dot per
                // image, with dot 0 selected.
                vDotView.removeAllViews();
                vDotView.setDotSize(20, 5);
                vDotView.initialize(bannerList.size(), 0);
                //设置内置样式
                banner.setBannerStyle(0)
                        //设置图片加载器
                        .setImageLoader(new BannerImageLoader())
                        //设置图片集合
                        .setImages(bannerList)
                        //设置自动轮播
                        .isAutoPlay(true)
                        //设置轮播时间
                        .setDelayTime(5000)
                        .setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                // The empty title is passed because only navbar taps use a title,
                                // and only the CATEGORY_PAGE action reads it.
                                LaunchAction(ad4_content.getAdvertInfos().get(position).getActionType(),ad4_content.getAdvertInfos().get(position).getActionValue(),"");
                            }
                        })
                        //banner设置方法全部调用完毕时最后调用
                        .start();

                // Only page selection matters here: it moves the dot to the shown page. Any
                // exception from setSelectPosition is caught and dropped, so a swipe goes on.
                banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        try {
                            vDotView.setSelectPosition(position);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                break;
            case 5:
                // A single-image advert. The column needs at least one advert info, or get(0)
                // throws while binding.
                HomepageColumnBean.DataBean.Content ad5_content = (HomepageColumnBean.DataBean.Content) item.getData();
                GlideApp.with(AppApplication.applictionContext).load(ad5_content.getAdvertInfos().get(0).getPicUrl())
                        .apply(new RequestOptions().transforms(new RoundedCorners(8)))
                        .into((ImageView) helper.getView(R.id.rv_ad5_1));

                helper.getView(R.id.rv_ad5_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LaunchAction(ad5_content.getAdvertInfos().get(0).getActionType(),ad5_content.getAdvertInfos().get(0).getActionValue(),"");
                    }
                });

                break;
            case 6:
                // A two-image advert that reads advert infos 0 and 1. Each image's tap sends the
                // action of the advert at the same index.
                HomepageColumnBean.DataBean.Content ad6_content = (HomepageColumnBean.DataBean.Content) item.getData();
                GlideApp.with(AppApplication.applictionContext).load(ad6_content.getAdvertInfos().get(0).getPicUrl())
                        .apply(new RequestOptions().transforms(new RoundedCorners(8)))
                        .into((ImageView) helper.getView(R.id.rv_ad6_1));

                GlideApp.with(AppApplication.applictionContext).load(ad6_content.getAdvertInfos().get(1).getPicUrl())
                        .apply(new RequestOptions().transforms(new RoundedCorners(8)))
                        .into((ImageView) helper.getView(R.id.rv_ad6_2));

                helper.getView(R.id.rv_ad6_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LaunchAction(ad6_content.getAdvertInfos().get(0).getActionType(),ad6_content.getAdvertInfos().get(0).getActionValue(),"");
                    }
                });

                helper.getView(R.id.rv_ad6_2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LaunchAction(ad6_content.getAdvertInfos().get(1).getActionType(),ad6_content.getAdvertInfos().get(1).getActionValue(),"");
                    }
                });

                break;

            case 7:
                // A three-image advert bound like the two-image one: image k loads and launches
                // advert info k-1, so the list needs at least three entries.
                HomepageColumnBean.DataBean.Content ad7_content = (HomepageColumnBean.DataBean.Content) item.getData();

                GlideApp.with(AppApplication.applictionContext).load(ad7_content.getAdvertInfos().get(0).getPicUrl())
                        .apply(new RequestOptions().transforms(new RoundedCorners(8)))
                        .into((ImageView) helper.getView(R.id.rv_ad7_1));

                GlideApp.with(AppApplication.applictionContext).load(ad7_content.getAdvertInfos().get(1).getPicUrl())
                        .apply(new RequestOptions().transforms(new RoundedCorners(8)))
                        .into((ImageView) helper.getView(R.id.rv_ad7_2));

                GlideApp.with(AppApplication.applictionContext).load(ad7_content.getAdvertInfos().get(2).getPicUrl())
                        .apply(new RequestOptions().transforms(new RoundedCorners(8)))
                        .into((ImageView) helper.getView(R.id.rv_ad7_3));

                helper.getView(R.id.rv_ad7_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LaunchAction(ad7_content.getAdvertInfos().get(0).getActionType(),ad7_content.getAdvertInfos().get(0).getActionValue(),"");
                    }
                });

                helper.getView(R.id.rv_ad7_2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LaunchAction(ad7_content.getAdvertInfos().get(1).getActionType(),ad7_content.getAdvertInfos().get(1).getActionValue(),"");
                    }
                });

                helper.getView(R.id.rv_ad7_3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LaunchAction(ad7_content.getAdvertInfos().get(2).getActionType(),ad7_content.getAdvertInfos().get(2).getActionValue(),"");
                    }
                });

                break;

            case 8:
                // A horizontal strip with one cell per advert, handled by the nested AdapterAd8.
                HomepageColumnBean.DataBean.Content ad8_content = (HomepageColumnBean.DataBean.Content) item.getData();
                RecyclerView recycler_ad8 = helper.getView(R.id.recycler_ad8);
                // A new layout manager is set on every bind, so the strip always starts in the
                // horizontal layout.
                recycler_ad8.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                // View holders are recycled, so the decoration of an earlier bind is taken off before
                // this bind's is added. Adding it on every bind would stack spacing. The span count
                // is this bind's advert count.
                if (recycler_ad8.getItemDecorationCount() != 0) {
                    recycler_ad8.removeItemDecorationAt(0);
                }
                recycler_ad8.addItemDecoration(new GridSpacingItemDecoration(ad8_content.getAdvertInfos().size(), 10, false));
                // Advert infos are wrapped as item type 1 for AdapterAd8. The click position in
                // the listener below indexes the same list, so the two stay aligned.
                AdapterAd8 ad8 = new AdapterAd8(context, processData(ad8_content.getAdvertInfos(), AD8));
                recycler_ad8.setAdapter(ad8);

                ad8.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        LaunchAction(ad8_content.getAdvertInfos().get(position).getActionType(),ad8_content.getAdvertInfos().get(position).getActionValue(),"");
                    }
                });
                break;

            case 1:
                // The header shows the column name as text when the column has no picture URL, and
                // shows the picture instead otherwise. Both views are set in each case because the
                // holder may carry the other state.
                HomepageColumnBean.DataBean.Content ad1_content = (HomepageColumnBean.DataBean.Content) item.getData();
                if (StringUtil.isBlank(ad1_content.getPicUrl())) {
                    helper.setVisible(R.id.tv_title_ad_1, true);
                    helper.setVisible(R.id.iv_title_ad_1, false);
                    helper.setText(R.id.tv_title_ad_1, ad1_content.getName());
                } else {
                    helper.setVisible(R.id.tv_title_ad_1, false);
                    helper.setVisible(R.id.iv_title_ad_1, true);
                    GlideApp.with(AppApplication.applictionContext).load(ad1_content.getPicUrl()).apply(new RequestOptions().transforms(new FitCenter())).into((ImageView) helper.getView(R.id.iv_title_ad_1));
                }

                // Three advert images follow the header. A column with fewer than three advert
                // infos throws here on get.
                GlideApp.with(AppApplication.applictionContext).load(ad1_content.getAdvertInfos().get(0).getPicUrl())
                        .apply(new RequestOptions().transforms(new RoundedCorners(8)))
                        .into((ImageView) helper.getView(R.id.rv_ad1_1));
                GlideApp.with(AppApplication.applictionContext).load(ad1_content.getAdvertInfos().get(1).getPicUrl())
                        .apply(new RequestOptions().transforms(new RoundedCorners(8)))
                        .into((ImageView) helper.getView(R.id.rv_ad1_2));
                GlideApp.with(AppApplication.applictionContext).load(ad1_content.getAdvertInfos().get(2).getPicUrl())
                        .apply(new RequestOptions().transforms(new RoundedCorners(8)))
                        .into((ImageView) helper.getView(R.id.rv_ad1_3));

                helper.getView(R.id.rv_ad1_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LaunchAction(ad1_content.getAdvertInfos().get(0).getActionType(),ad1_content.getAdvertInfos().get(0).getActionValue(),"");

                    }
                });

                helper.getView(R.id.rv_ad1_2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LaunchAction(ad1_content.getAdvertInfos().get(1).getActionType(),ad1_content.getAdvertInfos().get(1).getActionValue(),"");

                    }
                });

                helper.getView(R.id.rv_ad1_3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LaunchAction(ad1_content.getAdvertInfos().get(2).getActionType(),ad1_content.getAdvertInfos().get(2).getActionValue(),"");
                    }
                });

                break;

            case 2:
                // Same header rule as the three-image row, followed by four advert images. Each
                // tap calls LaunchAction with advert info 0 to 3 at the same position.
                HomepageColumnBean.DataBean.Content ad2_content = (HomepageColumnBean.DataBean.Content) item.getData();
                if (StringUtil.isBlank(ad2_content.getPicUrl())) {
                    helper.setVisible(R.id.tv_title_ad_2, true);
                    helper.setVisible(R.id.iv_title_ad_2, false);
                    helper.setText(R.id.tv_title_ad_2, ad2_content.getName());
                } else {
                    helper.setVisible(R.id.tv_title_ad_2, false);
                    helper.setVisible(R.id.iv_title_ad_2, true);
                    GlideApp.with(AppApplication.applictionContext).load(ad2_content.getPicUrl()).apply(new RequestOptions().transforms(new FitCenter())).into((ImageView) helper.getView(R.id.iv_title_ad_2));
                }

                GlideApp.with(AppApplication.applictionContext).load(ad2_content.getAdvertInfos().get(0).getPicUrl())
                        .apply(new RequestOptions().transforms(new RoundedCorners(8)))
                        .into((ImageView) helper.getView(R.id.rv_ad2_1));
                GlideApp.with(AppApplication.applictionContext).load(ad2_content.getAdvertInfos().get(1).getPicUrl())
                        .apply(new RequestOptions().transforms(new RoundedCorners(8)))
                        .into((ImageView) helper.getView(R.id.rv_ad2_2));
                GlideApp.with(AppApplication.applictionContext).load(ad2_content.getAdvertInfos().get(2).getPicUrl())
                        .apply(new RequestOptions().transforms(new RoundedCorners(8)))
                        .into((ImageView) helper.getView(R.id.rv_ad2_3));
                GlideApp.with(AppApplication.applictionContext).load(ad2_content.getAdvertInfos().get(3).getPicUrl())
                        .apply(new RequestOptions().transforms(new RoundedCorners(8)))
                        .into((ImageView) helper.getView(R.id.rv_ad2_4));

                helper.getView(R.id.rv_ad2_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LaunchAction(ad2_content.getAdvertInfos().get(0).getActionType(),ad2_content.getAdvertInfos().get(0).getActionValue(),"");
                    }
                });

                helper.getView(R.id.rv_ad2_2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        LaunchAction(ad2_content.getAdvertInfos().get(1).getActionType(),ad2_content.getAdvertInfos().get(1).getActionValue(),"");
                    }
                });

                helper.getView(R.id.rv_ad2_3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LaunchAction(ad2_content.getAdvertInfos().get(2).getActionType(),ad2_content.getAdvertInfos().get(2).getActionValue(),"");
                    }
                });

                helper.getView(R.id.rv_ad2_4).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LaunchAction(ad2_content.getAdvertInfos().get(3).getActionType(),ad2_content.getAdvertInfos().get(3).getActionValue(),"");
                    }
                });

                break;

            case 3:
                // Same header rule and the same three-slot advert binding as type 1, on the type 3
                // layout's view ids.
                HomepageColumnBean.DataBean.Content ad3_content = (HomepageColumnBean.DataBean.Content) item.getData();
                if (StringUtil.isBlank(ad3_content.getPicUrl())) {
                    helper.setVisible(R.id.tv_title_ad_3, true);
                    helper.setVisible(R.id.iv_title_ad_3, false);
                    helper.setText(R.id.tv_title_ad_3, ad3_content.getName());
                } else {
                    helper.setVisible(R.id.tv_title_ad_3, false);
                    helper.setVisible(R.id.iv_title_ad_3, true);
                    GlideApp.with(AppApplication.applictionContext).load(ad3_content.getPicUrl()).apply(new RequestOptions().transforms(new FitCenter())).into((ImageView) helper.getView(R.id.iv_title_ad_3));
                }

                GlideApp.with(AppApplication.applictionContext).load(ad3_content.getAdvertInfos().get(0).getPicUrl())
                        .apply(new RequestOptions().transforms(new RoundedCorners(8)))
                        .into((ImageView) helper.getView(R.id.rv_ad3_1));
                GlideApp.with(AppApplication.applictionContext).load(ad3_content.getAdvertInfos().get(1).getPicUrl())
                        .apply(new RequestOptions().transforms(new RoundedCorners(8)))
                        .into((ImageView) helper.getView(R.id.rv_ad3_2));
                GlideApp.with(AppApplication.applictionContext).load(ad3_content.getAdvertInfos().get(2).getPicUrl())
                        .apply(new RequestOptions().transforms(new RoundedCorners(8)))
                        .into((ImageView) helper.getView(R.id.rv_ad3_3));

                helper.getView(R.id.rv_ad3_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LaunchAction(ad3_content.getAdvertInfos().get(0).getActionType(),ad3_content.getAdvertInfos().get(0).getActionValue(),"");
                    }
                });

                helper.getView(R.id.rv_ad3_2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        LaunchAction(ad3_content.getAdvertInfos().get(1).getActionType(),ad3_content.getAdvertInfos().get(1).getActionValue(),"");
                    }
                });

                helper.getView(R.id.rv_ad3_3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LaunchAction(ad3_content.getAdvertInfos().get(2).getActionType(),ad3_content.getAdvertInfos().get(2).getActionValue(),"");
                    }
                });

                break;

            case 9:
                // Quick navigation grid with five columns. Each NavigationInfos becomes an
                // AdapterNavbar item of inner type 2.
                HomepageColumnBean.DataBean.Content content_navbar = (HomepageColumnBean.DataBean.Content) item.getData();

                RecyclerView recycler_navbar = helper.getView(R.id.recycler_navbar);

                recycler_navbar.setLayoutManager(new GridLayoutManager(context, 5));

                AdapterNavbar adapterNavbar = new AdapterNavbar(context, processData(content_navbar.getNavigationInfos(), NAVBAR));

                // The decoration is added only while none is present, so rebinding a reused view
                // does not stack spacing.
                if (recycler_navbar.getItemDecorationCount() == 0) {
                    recycler_navbar.addItemDecoration(new GridSpacingItemDecoration(5, 0, false));
                }

                recycler_navbar.setAdapter(adapterNavbar);

                adapterNavbar.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // The tapped item's title goes along, so a CATEGORY_PAGE action can open
                        // its page with that title.
                        LaunchAction(content_navbar.getNavigationInfos().get(position).getActionType(),content_navbar.getNavigationInfos().get(position).getActionValue(),content_navbar.getNavigationInfos().get(position).getTitle());
                    }
                });

                break;

            case 10:
                // Product grid with a title. The "more" link shows only when the column reports
                // more items, and it opens the column's full list by name and id.
                HomepageColumnBean.DataBean.Content content_good1 = (HomepageColumnBean.DataBean.Content) item.getData();
                helper.setText(R.id.tv_good1_title, content_good1.getName());
                if (content_good1.isHasMore()) {
                    helper.setVisible(R.id.tv_good1_hasmore, true);
                } else {
                    helper.setVisible(R.id.tv_good1_hasmore, false);
                }

                RecyclerView recycler_good1 = helper.getView(R.id.recycler_good1);

                // Two columns, with the products wrapped as inner type 3 for AdapterGoodOne.
                recycler_good1.setLayoutManager(new GridLayoutManager(context, 2));

                if (recycler_good1.getItemDecorationCount() == 0) {
                    recycler_good1.addItemDecoration(new RecyclerViewGridDecoration(0));
                }

                recycler_good1.setAdapter(new AdapterGoodOne(context, processData(content_good1.getProductInfos(), GOOD_ONE)));

                helper.getView(R.id.tv_good1_hasmore).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The column id is joined with an empty string because the more-items page
                        // takes it as a String.
                        HomepageGoodHasMoreActivity.start(context, content_good1.getName(), content_good1.getId() + "");
                    }
                });
                break;

            case 11:
                // The header picture opens the column's full list. Below it, a horizontal strip
                // holds the products, and an extra trailing item is added when the column has
                // more.
                HomepageColumnBean.DataBean.Content content_good2 = (HomepageColumnBean.DataBean.Content) item.getData();

                GlideApp.with(AppApplication.applictionContext).load(content_good2.getPicUrl())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(8)))
                        .into((ImageView) helper.getView(R.id.iv_good_2));

                helper.getView(R.id.iv_good_2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HomepageGoodHasMoreActivity.start(context, content_good2.getName(), content_good2.getId() + "");
                    }
                });

                RecyclerView recycler_good2 = helper.getView(R.id.recycler_good2);
                recycler_good2.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                // The span count comes from the product count of the first bind of this view,
                // since the decoration is never replaced afterwards.
                if (recycler_good2.getItemDecorationCount() == 0) {
                    recycler_good2.addItemDecoration(new GridSpacingItemDecoration(content_good2.getProductInfos().size(), 0, false));
                }
                AdapterGoodTwo adapterGoodTwo = new AdapterGoodTwo(context, processData(content_good2.getProductInfos(), GOOD_TWO));
                recycler_good2.setAdapter(adapterGoodTwo);
                adapterGoodTwo.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // The position indexes getProductInfos directly, which works for the
                        // products because processData keeps their order.
                        purchaseSelectDetail(content_good2.getProductInfos().get(position).getProductInfoId());

                    }
                });

                //如果有更多
                if(content_good2.isHasMore()) {
                    adapterGoodTwo.addData(processData(content_good2.isHasMore(), GOOD_TWO_HASMORE));
                    adapterGoodTwo.setHasmoreData(content_good2.getName(), content_good2.getId()+"");
                    adapterGoodTwo.notifyDataSetChanged();
                }
                break;

            case 12:
                // Banner picture and a two-column product grid. Tapping the picture opens the full
                // list, and tapping a product opens the purchase popup for its id.
                HomepageColumnBean.DataBean.Content content_good3 = (HomepageColumnBean.DataBean.Content) item.getData();

                GlideApp.with(AppApplication.applictionContext).load(content_good3.getPicUrl())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(8)))
                        .into((ImageView) helper.getView(R.id.iv_good_3));

                RecyclerView recycler_good3 = helper.getView(R.id.recycler_good3);
                recycler_good3.setLayoutManager(new GridLayoutManager(context, 2));
                if (recycler_good3.getItemDecorationCount() == 0) {
                    recycler_good3.addItemDecoration(new GridSpacingItemDecoration(2, 10, false));
                }
                AdapterGoodThree adapterGoodThree = new AdapterGoodThree(context, processData(content_good3.getProductInfos(), GOOD_THREE));
                recycler_good3.setAdapter(adapterGoodThree);
                adapterGoodThree.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        purchaseSelectDetail(content_good3.getProductInfos().get(position).getProductInfoId());
                    }
                });

                helper.getView(R.id.iv_good_3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HomepageGoodHasMoreActivity.start(context, content_good3.getName(), content_good3.getId() + "");
                    }
                });

                break;

            case 13:
                // Two linked lists: a horizontal strip of categories and a two-column grid of the
                // selected category's products. A selection event swaps the grid's content.
                HomepageColumnBean.DataBean.Content content_sort1 = (HomepageColumnBean.DataBean.Content) item.getData();
                RecyclerView recyclerSort_one = helper.getView(R.id.recycler_sort_1);

                recyclerSort_one.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                if (recyclerSort_one.getItemDecorationCount() == 0) {
                    recyclerSort_one.addItemDecoration(new GridSpacingItemDecoration(content_sort1.getCategoryInfos().size(), 8, false));
                }

                //默认第一个选中
                for (int i = 0; i < content_sort1.getCategoryInfos().size(); i++) {
                    if(i == 0) {
                        content_sort1.getCategoryInfos().get(0).setSelected(true);
                    } else {
                        content_sort1.getCategoryInfos().get(i).setSelected(false);
                    }
                }
                setSelect_one_position(0);

                AdapterSortOne adapterSortOne = new AdapterSortOne(context, processData(content_sort1.getCategoryInfos(), SORT_ONE));
                recyclerSort_one.setAdapter(adapterSortOne);

                RecyclerView recyclerSort_two = helper.getView(R.id.recycler_sort_2);
                recyclerSort_two.setLayoutManager(new GridLayoutManager(context, 2));

                if (recyclerSort_two.getItemDecorationCount() == 0) {
                    recyclerSort_two.addItemDecoration(new GridSpacingItemDecoration(2, 20, false));
                }

                // The grid starts with category 0's products, so the column needs at least one
                // category.
                AdapterSortTwo adapterSortTwo = new AdapterSortTwo(context, processData(content_sort1.getCategoryInfos().get(0).getProductInfos(), SORT_TWO));
                recyclerSort_two.setAdapter(adapterSortTwo);

                // A new RxBus subscription is made on every bind of this row, and it captures this
                // bind's content and adapters. The one an earlier bind of this view made is disposed
                // first; the last one ends with the activity.
                if (recyclerSort_one.getTag() instanceof Disposable) {
                    ((Disposable) recyclerSort_one.getTag()).dispose();
                }
                // On a category event, the handler records the position and swaps in that
                // category's products. An index outside the list, or a missing product list, ends
                // in the catch and empties the grid. It then moves the selected flag and rebuilds
                // the category strip so the highlight follows.
                Disposable sortOneSent = RxBus.getDefault().toObservable(AdapterSortOneSent.class)
                        .subscribe(event -> {
                            setSelect_one_position(event.getPos());

                            try {
                                adapterSortTwo.setNewData(processData(content_sort1.getCategoryInfos().get(event.getPos()).getProductInfos(), SORT_TWO));
                            } catch (Exception e) {
                                adapterSortTwo.setNewData(null);
                            }

                            for (int i = 0; i < content_sort1.getCategoryInfos().size(); i++) {
                                if(i == event.getPos()) {
                                    content_sort1.getCategoryInfos().get(event.getPos()).setSelected(true);
                                } else {
                                    content_sort1.getCategoryInfos().get(i).setSelected(false);
                                }
                            }

                            adapterSortOne.setNewData(processData(content_sort1.getCategoryInfos(), SORT_ONE));

                        });
                recyclerSort_one.setTag(sortOneSent);
                context.addDisposable(sortOneSent);

                adapterSortTwo.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // The tapped product is looked up in the category chosen last, because the
                        // grid shows only that category's list.
                        purchaseSelectDetail(content_sort1.getCategoryInfos().get(getSelect_one_position()).getProductInfos().get(position).getProductInfoId());
                    }
                });

                break;
            case 14:
                // Promotion row with an optional "more" label, a header shown as a picture or as
                // the column name, a countdown state, and a horizontal list of the first
                // promotion's records.
                HomepageColumnBean.DataBean.Content promoteContent = (HomepageColumnBean.DataBean.Content) item.getData();
                helper.setVisible(R.id.tv_promote_hasmore, promoteContent.isHasMore());

                if (!StringUtil.isBlank(promoteContent.getPicUrl())) {
                    helper.setVisible(R.id.iv_promote_sale_1, true);
                    GlideApp.with(AppApplication.applictionContext).load(promoteContent.getPicUrl())
                            .into((ImageView) helper.getView(R.id.iv_promote_sale_1));
                    helper.setVisible(R.id.tv_promote_sale_1, false);
                } else {
                    helper.getView(R.id.iv_promote_sale_1).setVisibility(View.GONE);
                    helper.setVisible(R.id.tv_promote_sale_1, true);
                    helper.setText(R.id.tv_promote_sale_1, promoteContent.getName());
                }

                // The ticker an earlier bind of this view started stops, so it cannot write over this
                // bind's views.
                if (helper.itemView.getTag() instanceof Disposable) {
                    ((Disposable) helper.itemView.getTag()).dispose();
                }

                // The countdown state comes from the first promotion's activity status. Status 0
                // hides the timer and shows the not-started view, and status 2 shows the timer
                // with every field at zero.
                if (promoteContent.getPromotionInfos().get(0).getActivity().getStatus() == 0) {
                    helper.setVisible(R.id.ll_promote_sale_time_1, false);
                    helper.setVisible(R.id.tv_promote_not_start, true);
                }

                if (promoteContent.getPromotionInfos().get(0).getActivity().getStatus() == 2) {
                    helper.setVisible(R.id.ll_promote_sale_time_1, true);
                    helper.setVisible(R.id.tv_promote_not_start, false);
                    helper.setVisible(R.id.tv_promote_sale_day, false);
                    helper.setVisible(R.id.tv_text_day, false);
                    helper.setText(R.id.tv_promote_sale_hours, "0");
                    helper.setText(R.id.tv_promote_sale_min, "0");
                    helper.setText(R.id.tv_promote_sale_second, "0");
                }

                // Status 1 runs a live countdown. The first value appears one second after
                // binding, because interval's initial delay is 1.
                if (promoteContent.getPromotionInfos().get(0).getActivity().getStatus() == 1) {
                    helper.setVisible(R.id.ll_promote_sale_time_1, true);
                    helper.setVisible(R.id.tv_promote_not_start, false);

                    // Ticks once per second, starting 1 s after binding, on the main thread. The
                    // subscription is registered with the activity's disposables, so it ends with
                    // the activity, and kept on the row's view until the view is bound again.
                    Disposable ticker = Observable.interval(1, 1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> {
                                // The effective time is parsed with the "yyyy-MM-dd HH:mm:ss"
                                // pattern on every tick and compared with the current clock.
                                Date startDate = DateUtil.getDate(promoteContent.getPromotionInfos().get(0).getActivity().getEffectiveTime(), "yyyy-MM-dd HH:mm:ss");
                                Date endDate = new Date(System.currentTimeMillis());

                                //时间戳经过处理拿到后台的时间和此时此刻的偏差
                                Long[] bia = DateUtil.getDateDiff(startDate, endDate);

                                // The loop leaves this labeled block at the first non-zero value.
                                // Only an all-zero result reaches the zero display, and its return
                                // ends this tick alone, not the ticker.
                                checkZeroForAll:
                                {
                                    for (Long bi : bia) {
                                        if (bi != 0) {
                                            break checkZeroForAll;
                                        }
                                    }
                                    helper.setVisible(R.id.ll_promote_sale_time_1, true);
                                    helper.setVisible(R.id.tv_promote_not_start, false);
                                    helper.setVisible(R.id.tv_promote_sale_day, false);
                                    helper.setVisible(R.id.tv_text_day, false);
                                    helper.setText(R.id.tv_promote_sale_hours, "0");
                                    helper.setText(R.id.tv_promote_sale_min, "0");
                                    helper.setText(R.id.tv_promote_sale_second, "0");
                                    return;
                                }

                                // A day count of 0 hides both day views so the display starts at
                                // hours. Any other count shows them with the number.
                                if (String.valueOf(bia[0]).equals("0")) {
                                    helper.setVisible(R.id.tv_promote_sale_day, false);
                                    helper.setVisible(R.id.tv_text_day, false);
                                } else {
                                    helper.setVisible(R.id.tv_promote_sale_day, true);
                                    helper.setVisible(R.id.tv_text_day, true);
                                    helper.setText(R.id.tv_promote_sale_day, String.valueOf(bia[0]));
                                }

                                helper.setText(R.id.tv_promote_sale_hours, String.valueOf(bia[1]));
                                helper.setText(R.id.tv_promote_sale_min, String.valueOf(bia[2]));
                                helper.setText(R.id.tv_promote_sale_second, String.valueOf(bia[3]));

                            });
                    helper.itemView.setTag(ticker);
                    context.addDisposable(ticker);
                }

                RecyclerView recycler_promote = helper.getView(R.id.recycler_promote_sale);
                recycler_promote.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                if (recycler_promote.getItemDecorationCount() == 0) {
                    recycler_promote.addItemDecoration(new RecyclerViewGridDecoration(16));
                }

                // Only the first promotion's page records are listed. Each one is wrapped as inner
                // type 8 for AdapterPromoteOne.
                AdapterPromoteOne adapterPromoteOne = new AdapterPromoteOne(context, processData(promoteContent.getPromotionInfos().get(0).getPage().getRecords(), PROMOTE_SALE_ONE));
                recycler_promote.setAdapter(adapterPromoteOne);

                break;


        }

    }


    /**
     * 处理单独recyclerview实体List
     *
     * @param data
     * @param type 类型
     */
    public List<BaseEntity> processData(Object data, String type) {
        // Stays null when no key matches, so callers must pass one of the declared keys.
        List<BaseEntity> baseEntityList = null;
        //ad8
        if (type.equals(AD8)) {
            List<HomepageColumnBean.DataBean.Content.AdvertInfos> datas = (List<HomepageColumnBean.DataBean.Content.AdvertInfos>) data;
            baseEntityList = new ArrayList<>();
            // The entity order matches the source list, which is what lets the nested click
            // listeners use a position as an index into the original list.
            for (HomepageColumnBean.DataBean.Content.AdvertInfos da : datas) {
                BaseEntity baseEntity = new BaseEntity(1, da);
                baseEntityList.add(baseEntity);
            }
        }
        //navbar
        if (type.equals(NAVBAR)) {
            List<HomepageColumnBean.DataBean.Content.NavigationInfos> datas = (List<HomepageColumnBean.DataBean.Content.NavigationInfos>) data;
            baseEntityList = new ArrayList<>();
            for (HomepageColumnBean.DataBean.Content.NavigationInfos da : datas) {
                BaseEntity baseEntity = new BaseEntity(2, da);
                baseEntityList.add(baseEntity);
            }
        }
        //good1
        if (type.equals(GOOD_ONE)) {
            List<HomepageColumnBean.DataBean.Content.ProductInfos> datas = (List<HomepageColumnBean.DataBean.Content.ProductInfos>) data;
            baseEntityList = new ArrayList<>();
            for (HomepageColumnBean.DataBean.Content.ProductInfos da : datas) {
                BaseEntity baseEntity = new BaseEntity(3, da);
                baseEntityList.add(baseEntity);
            }
        }

        //good2
        if (type.equals(GOOD_TWO)) {
            List<HomepageColumnBean.DataBean.Content.ProductInfos> datas = (List<HomepageColumnBean.DataBean.Content.ProductInfos>) data;
            baseEntityList = new ArrayList<>();
            for (HomepageColumnBean.DataBean.Content.ProductInfos da : datas) {
                BaseEntity baseEntity = new BaseEntity(4, da);
                baseEntityList.add(baseEntity);
            }
        }

        //good3
        if (type.equals(GOOD_THREE)) {
            List<HomepageColumnBean.DataBean.Content.ProductInfos> datas = (List<HomepageColumnBean.DataBean.Content.ProductInfos>) data;
            baseEntityList = new ArrayList<>();
            for (HomepageColumnBean.DataBean.Content.ProductInfos da : datas) {
                BaseEntity baseEntity = new BaseEntity(5, da);
                baseEntityList.add(baseEntity);
            }
        }

        //sort1
        if(type.equals(SORT_ONE)) {
            List<HomepageColumnBean.DataBean.Content.CategoryInfos> datas = (List<HomepageColumnBean.DataBean.Content.CategoryInfos>) data;
            baseEntityList = new ArrayList<>();
            for (HomepageColumnBean.DataBean.Content.CategoryInfos da : datas) {
                BaseEntity baseEntity = new BaseEntity(6, da);
                baseEntityList.add(baseEntity);
            }
        }

        //sort2
        if(type.equals(SORT_TWO)) {
            List<HomepageColumnBean.DataBean.Content.CategoryInfos.ProductInfo> datas = (List<HomepageColumnBean.DataBean.Content.CategoryInfos.ProductInfo>) data;
            baseEntityList = new ArrayList<>();
            for (HomepageColumnBean.DataBean.Content.CategoryInfos.ProductInfo da : datas) {
                BaseEntity baseEntity = new BaseEntity(7, da);
                baseEntityList.add(baseEntity);
            }
        }

        //促销特卖
        if(type.equals(PROMOTE_SALE_ONE)) {
            List<HomepageColumnBean.DataBean.Content.PromotionInfos.Page.Records> datas = (List<HomepageColumnBean.DataBean.Content.PromotionInfos.Page.Records>) data;
            baseEntityList = new ArrayList<>();
            for (HomepageColumnBean.DataBean.Content.PromotionInfos.Page.Records da : datas) {
                BaseEntity baseEntity = new BaseEntity(8, da);
                baseEntityList.add(baseEntity);
            }
        }

        // Type 2 here lives in AdapterGoodTwo's own type numbers, apart from the products' type 4,
        // so it does not clash with the navbar's 2.
        if(type.equals(GOOD_TWO_HASMORE)) {
            // Unboxing the data into a boolean throws if the value is null.
            boolean datas = (boolean) data;
            baseEntityList = new ArrayList<>();
            BaseEntity baseEntity = new BaseEntity(2, datas);
            baseEntityList.add(baseEntity);

        }
        return baseEntityList;
    }


    /**
     * Action type strings from the server, which LaunchAction matches exactly in its switch.
     */
    private static final String PRODUCT_DETAIL_PAGE = "PRODUCT_DETAIL_PAGE";       //产品详情页
    private static final String PEAS_RECHARGE_PAGE = "PEAS_RECHARGE_PAGE";         //豆德充值
    private static final String SPECIAL_TOPIC_PAGE = "SPECIAL_TOPIC_PAGE";         //专题页
    private static final String SPECIAL_TOPIC_PAGE_LIST_PAGE = "SPECIAL_TOPIC_PAGE_LIST_PAGE";         //专题详情页
    private static final String SPECIAL_TOPIC_PAGE_WHOLE_PAGE = "SPECIAL_TOPIC_PAGE_WHOLE_PAGE";      //专题全部页
    private static final String SPECIAL_CITY_PAGE = "SPECIAL_CITY_PAGE";      //专场页
    private static final String EXTERNAL_SKIP_PAGE = "EXTERNAL_SKIP_PAGE";      //外部跳转页
    private static final String SALES_ORDER_PAGE = "SALES_ORDER_PAGE";           //销售单详情页
    private static final String SAMPLE_ORDER_PAGE = "SAMPLE_ORDER_PAGE";           //样品单详情页
    private static final String CATEGORY_PAGE = "CATEGORY_PAGE";           //分类页
    private static final String OFTEN_SHOP_PAGE = "OFTEN_SHOP_PAGE";            //常购清单页
    private static final String STORE_VIP_PAGE = "STORE_VIP_PAGE";            //星店会员页

    /**
     * 跳转事件
     * @param actionType
     * @param actionValue
     * @param title  导航栏用，其他不用
     */
    public void LaunchAction(String actionType, String actionValue, String title) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - mLastClickTime > TIME_INTERVAL) {
            mLastClickTime = currentTimeMillis;
        } else {
            return;
        }

        switch (actionType) {
            case CATEGORY_PAGE:
                // Opens the category page with the navbar title and the action value as its
                // argument.
                ActivityShopDetail.start(context, title, actionValue);
                break;
            case PEAS_RECHARGE_PAGE:
                ActivityZaDouRechage.start(context, ActivityZaDouRechage.class);
                break;
            case PRODUCT_DETAIL_PAGE:
                // Some branches use mContext, the base adapter's context, while others use the
                // activity field.
                PurchaseDetailActivity.start(mContext, actionValue);
                break;
            case STORE_VIP_PAGE:
                ActivityVip.start(mContext);
                break;
            case EXTERNAL_SKIP_PAGE:
                // Opens the action value in the web view screen under a fixed title.
                WebViewActivity.launch(context, "标题", actionValue);
                break;

            case SPECIAL_TOPIC_PAGE_WHOLE_PAGE:
                // Posts EventMainCurrent(1) on EventBus for whoever subscribes; no activity is
                // started here.
                EventBus.getDefault().post(new EventMainCurrent(1));
                break;

            case OFTEN_SHOP_PAGE:
                // Shows a short notice that the list is under development.
                TShow.showShort("常购清单，正在开发");
                break;
            case SALES_ORDER_PAGE:
                OrdersActivity.start(mContext, 0);
                break;
            // These action types are matched but start nothing.
            case SPECIAL_CITY_PAGE:

                break;
            case SPECIAL_TOPIC_PAGE:
            case SPECIAL_TOPIC_PAGE_LIST_PAGE:
                break;
            case SAMPLE_ORDER_PAGE:
                break;
        }
    }


    //首页精选采购
    private View getView_purchase_selected;
    /**
     * Kept so addShopCard can dismiss the popup after the cart accepts the item.
     */
    private Popup mPopup;

    /**
     * Set by purchaseSelectDetail before showViewBySelected runs. checkId and the add button read
     * it later, so it always refers to the product whose popup is open.
     */
    private ShopDetailBean shopDetailBean;
    /**
     * list_id holds one chosen value id per sale property key, with "" meaning no choice.
     * list_param holds the typed value for each charge-unit attribute, in attribute order.
     */
    private List<String> list_id = new ArrayList<>();
    private List<String> list_param = new ArrayList<>();
    /**
     * One charge object and attribute list are reused for every submission, so each click resets
     * or refills them before sending.
     */
    private ChargeBean chargeBean = new ChargeBean();
    private List<ChargeBean.AttrsBean> attrsBean = new ArrayList<>();


    /**
     * Called with the stored view: the first call inflates and stores it, and later calls reuse
     * it. All of its contents are rebuilt from shopDetailBean every time.
     */
    private void showViewBySelected(View v) {
        if (v == null) {
            getView_purchase_selected = context.getLayoutInflater().inflate(R.layout.popup_purchase_selected, null);
        }
        v = getView_purchase_selected;
        ImageView imageView = v.findViewById(R.id.iv_purchase_header);
        GlideApp.with(context).load(shopDetailBean.getData().getProductInfo().getImage()).apply(RequestOptions.bitmapTransform(new RoundedCorners(8))).into(imageView);

        TextView tv_price = v.findViewById(R.id.tv_price);
        tv_price.setText(shopDetailBean.getData().getProductInfo().getMinPurchasePrice() + "/" + shopDetailBean.getData().getProductInfo().getChargeUnit().getChargeUnitName());

        TextView tv_add_shopcar = v.findViewById(R.id.tv_add_shopcar);
        TextView tv_buy = v.findViewById(R.id.tv_buy);
        EditText editText = v.findViewById(R.id.et_buyNum);

        // The quantity resets to 1 for each product shown.
        editText.setText("1");

        // Only the add-to-cart action is shown in this popup, and the buy action is hidden.
        tv_add_shopcar.setVisibility(View.VISIBLE);
        tv_buy.setVisibility(View.GONE);
        tv_add_shopcar.setBackgroundColor(mContext.getResources().getColor(R.color.red_440));

        LinearLayout ll_purchase_selected_param = v.findViewById(R.id.ll_purchase_selected_param);
        // Rows built for an earlier product are removed before this product's rows are added.
        ll_purchase_selected_param.removeAllViews();

        //添加空line
        list_id.clear();
        list_param.clear();
        for (int i = 0; i < shopDetailBean.getData().getSalePropKeyNames().size(); i++) {
            list_id.add("");
        }

        // For key i, each distinct value name across all products becomes a tag, and list_ keeps
        // the matching value id at the same index. For example, products (Red, S), (Blue, S),
        // (Red, M) give key 0 the tags Red and Blue. A repeated name keeps the id of its first
        // product.
        for (int i = 0; i < shopDetailBean.getData().getSalePropKeyNames().size(); i++) {

            View view1 = LayoutInflater.from(mContext).inflate(R.layout.popup_purchase_selected_param_item, ll_purchase_selected_param, false);

            TextView tv_purchase_param_title = view1.findViewById(R.id.tv_purchase_param_title);
            tv_purchase_param_title.setText(shopDetailBean.getData().getSalePropKeyNames().get(i));

            TagLayout tl_purchase_param = view1.findViewById(R.id.tl_purchase_param);
            List<String> list = new ArrayList<>();
            List<String> list_ = new ArrayList<>();
            list.clear();
            list_.clear();
            for (int j = 0; j < shopDetailBean.getData().getProducts().size(); j++) {
                if (j == 0) {
                    list.add(shopDetailBean.getData().getProducts().get(j).getSalePropValNames().get(i));
                    list_.add(shopDetailBean.getData().getProducts().get(j).getSalePropValIds().get(i));
                } else {
                    if (!list.contains(shopDetailBean.getData().getProducts().get(j).getSalePropValNames().get(i))) {
                        list.add(shopDetailBean.getData().getProducts().get(j).getSalePropValNames().get(i));
                        list_.add(shopDetailBean.getData().getProducts().get(j).getSalePropValIds().get(i));
                    }
                }
            }
            tl_purchase_param.setTags(list);

            // The key index is copied into a final local so the listener can write the right slot.
            int finalI1 = i;
            tl_purchase_param.setTagCheckListener(new TagView.OnTagCheckListener() {
                @Override
                public void onTagCheck(int position, String text, boolean isChecked) {
                    // Checking a tag stores its value id in this key's slot, and unchecking it
                    // clears the slot to "".
                    if (isChecked) {
                        list_id.set(finalI1, list_.get(position));
                    } else {
                        list_id.set(finalI1, "");
                    }
                }
            });

            ll_purchase_selected_param.addView(view1);
        }

        // Each charge-unit attribute gets a row with its name, its unit and an input filtered by
        // both input filters.
        for (int i = 0; i < shopDetailBean.getData().getProductInfo().getChargeUnit().getAttrs().size(); i++) {

            View view1 = LayoutInflater.from(mContext).inflate(R.layout.popup_purchase_selected_param_item2, ll_purchase_selected_param, false);

            TextView tv_title = view1.findViewById(R.id.tv_title);
            TextView tv_unit = view1.findViewById(R.id.tv_unit);

            tv_title.setText(shopDetailBean.getData().getProductInfo().getChargeUnit().getAttrs().get(i).getAttrName());
            tv_unit.setText(shopDetailBean.getData().getProductInfo().getChargeUnit().getAttrs().get(i).getAttrUnitName());

            EditText et_value = view1.findViewById(R.id.et_value);
            // The empty entry keeps list_param's index aligned with the attribute index used for
            // error messages and charge values.
            list_param.add("");
            et_value.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2), new NumberInputFilter(5)});

            int finalI = i;

            // Text is stored only after 500 ms pass with no change, on the main thread. If the
            // slot is missing, set throws and the value is inserted at that index instead.
            RxTextView.textChanges(et_value)
                    .debounce(500, TimeUnit.MILLISECONDS)//防抖，500毫秒内如果没有改变才会执行
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(CharSequence::toString)
                    .subscribe(s -> {
                        try {
                            list_param.set(finalI, s);
                        } catch (IndexOutOfBoundsException e) {
                            list_param.add(finalI, s);
                        }
                    }, e -> {
                        TShow.showShort(e.getMessage());
                    });

            ll_purchase_selected_param.addView(view1);
        }


        // The checks run in this order, and the first failure shows a message and returns: a
        // variant must match the chosen tags, every attribute needs a value, and the quantity must
        // be non-empty and not "0".
        tv_add_shopcar.setOnClickListener(v1 -> {
            String id = checkId(list_id);
            if (id == null) {
                TShow.showShort("标签属性不能为空");
                return;
            }

            chargeBean.setChargeUnitId(shopDetailBean.getData().getProductInfo().getChargeUnit().getChargeUnitId());

            // With no attributes, values left from an earlier product are cleared so they are not
            // sent.
            if (shopDetailBean.getData().getProductInfo().getChargeUnit().getAttrs().size() == 0 || list_param == null) {
                if (chargeBean.getAttrs() != null) {
                    chargeBean.getAttrs().clear();
                }
            } else {
                attrsBean.clear();
                // Each value must be non-blank and between 0.01 and 99999 inclusive. For example,
                // "0.005" is rejected and "12.5" is kept.
                for (int i = 0; i < list_param.size(); i++) {
                    if (StringUtil.isBlank(list_param.get(i))) {
                        TShow.showShort("请输入正确的" + shopDetailBean.getData().getProductInfo().getChargeUnit().getAttrs().get(i).getAttrName());
                        return;
                    }
                    if (Double.valueOf(list_param.get(i)) < 0.01 || Double.valueOf(list_param.get(i)) > 99999) {
                        TShow.showShort(shopDetailBean.getData().getProductInfo().getChargeUnit().getAttrs().get(i).getAttrName()+"要大于0.01少于99999");
                        return;
                    }
                    ChargeBean.AttrsBean attrsBean1 = new ChargeBean.AttrsBean();
                    attrsBean1.setAttrVal(list_param.get(i));
                    attrsBean.add(attrsBean1);
                }
                chargeBean.setAttrs(attrsBean);
            }

            if (editText.length() == 0 || editText.getText().toString().trim().equals("0")) {
                TShow.showShort("数量不能为空或者0");
                return;
            }

            addShopCard(id, editText.getText().toString().trim(), chargeBean);
        });

        // The buy button is hidden above, but when tapped it opens the order screen.
        tv_buy.setOnClickListener(v1 -> {
            context.start(mContext, CommitOrderActivity.class);
        });

        // The popup is full width, wraps its height and sits at the bottom of the window's decor
        // view. It is kept in mPopup for dismissal.
        mPopup = T.showPopuWindow(v, context.getWindow().getDecorView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    /**
     * Fetches the product's purchase detail. A loading dialog shows while subscribing and is
     * dismissed on success or error. RxLife ties the call to the activity and delivers results on
     * the main thread. Only a response with code 200 and success set is stored and opens the
     * popup.
     */
    public void purchaseSelectDetail(String productInfoId) {
        RxHttp.get("/zwx-product/productinfo/purchase/detail/" + productInfoId)
                .asObject(ShopDetailBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        AppUtil.showLoadingDialog(mContext);
                    }
                })
                .as(RxLife.asOnMain(context))
                .subscribe(s -> {
                    AppUtil.dismissLoadingDialog();
                    if (s.getCode() == 200 && s.isSuccess()) {
                        shopDetailBean = s;
                        showViewBySelected(getView_purchase_selected);
                    }
                }, e -> {
                    AppUtil.dismissLoadingDialog();
                    TShow.showShort(e.getMessage());
                });
    }


    /**
     * With no sale property keys, the first product's id is the answer, so the product list must
     * not be empty. Otherwise it returns the first product whose value ids AppUtil.isList matches
     * against the chosen slots, or null, which the add button reports as a missing tag choice.
     */
    private String checkId(List<String> salePropValIds) {
        if (shopDetailBean.getData().getSalePropKeyNames().size() == 0) {
            return shopDetailBean.getData().getProducts().get(0).getId();
        }
        for (int i = 0; i < shopDetailBean.getData().getProducts().size(); i++) {
            if (AppUtil.isList(salePropValIds, shopDetailBean.getData().getProducts().get(i).getSalePropValIds())) {
                return shopDetailBean.getData().getProducts().get(i).getId();
            }
        }
        return null;
    }

    /**
     * Sends the variant id, the quantity text and the charge values as JSON. On success it shows a
     * notice, posts RefreshShopcar on RxBus for cart listeners, and closes the popup. A failed
     * response or error only shows a message and leaves the popup open.
     */
    private void addShopCard(String productId, String buyNum, ChargeBean charge) {

        // The quantity is parsed as an integer. For example, "100000" is rejected here and "99999"
        // is sent.
        if (Integer.valueOf(buyNum) > 99999) {
            TShow.showShort("商品数量不能超过99999");
            return;
        }

        RxHttp.postJson("/zwx-product/shoppingcart/submit")
                .add("productId", productId)
                .add("buyNum", buyNum)
                .add("charge", charge)
                .asObject(BaseBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .as(RxLife.asOnMain(context))
                .subscribe(s -> {
                    if (s.getCode() == 200 && s.isSuccess()) {
                        TShow.showShort("成功加入");
                        RxBus.getDefault().post(new RefreshShopcar());
                        mPopup.dismiss();
                    } else {
                        TShow.showShort("加入失败");
                    }
                }, e -> {
                    TShow.showShort(e.getMessage());
                });
    }
}
