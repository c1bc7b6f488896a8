/*
 * Shows the purchase detail screen for one product. initData reads the "id" extra and loads the
 * detail, and Update fills the banner, name, prices, VIP row, introductions and favourite icon;
 * the coupon list and cart count are loaded separately. Taps open bottom popups for parameters,
 * coupons and spec selection, a top-right menu, or send favourite requests. The spec popup shares
 * state with the rest of the class: list_id and list_name are seeded in Update and changed by tag
 * taps, list_param comes from debounced attribute fields, and checkId and checkData map the
 * selection to one product. Adding to the cart posts to the server, while buying now opens
 * CommitOrderActivity with the chosen product, charge data and count.
 */
package com.example.zzproduct.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dl7.tag.TagLayout;
import com.dl7.tag.TagView;
import com.example.zzproduct.Adapter.AdapterPurchaseDetail;
import com.example.zzproduct.Adapter.coupon.AdapterPurchaseDetailCoupont;
import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.MainActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.BaseBean;
import com.example.zzproduct.data.bean.CouponGetExtBean;
import com.example.zzproduct.data.bean.ShopCardNumBean;
import com.example.zzproduct.data.bean.ShopDetailBean;
import com.example.zzproduct.data.bean.ShopDetailCoupontBean;
import com.example.zzproduct.data.module.ChargeBean;
import com.example.zzproduct.data.sent.RefreshShopcar;
import com.example.zzproduct.ui.activity.Homepage.ActivityHomePageSearch;
import com.example.zzproduct.ui.activity.Me.ActivityVip;
import com.example.zzproduct.ui.activity.Order.CommitOrderActivity;
import com.example.zzproduct.utils.ActivityCollector;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.BannerImageLoader;
import com.example.zzproduct.utils.DecimalDigitsInputFilter;
import com.example.zzproduct.utils.NumberInputFilter;
import com.example.zzproduct.utils.RxBus;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.T;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.views.Popup;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.rxjava.rxlife.RxLife;
import com.youth.banner.Banner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

/**
 * The view fields without modifiers are set by PurchaseDetailActivity$$ViewBinder in the same
 * package. Code here assumes they are set before initView and initDisable use them.
 */
public class PurchaseDetailActivity extends BaseActivity {
    Banner banner;
    TextView tv_purchase_detail_num;
    /**
     * Image URLs for the banner, appended by Update; its size is the N in the "n/N" page counter.
     */
    ArrayList<String> banner_list = new ArrayList<>();
    RelativeLayout rl_toorbar;
    ImageView iv_left;
    ImageView iv_right_1;
    ImageView iv_right_2;
    TextView tv_right_1;
    LinearLayout ll_coupon;
    RecyclerView rv_coupont;
    RecyclerView ll_purchase_detail;
    TextView tv_purchase_detail_name;
    TextView tv_purchase_detail_price;
    LinearLayout ll_purchase_param;
    TextView tv_purchase_param;
    LinearLayout ll_selected_purchase;
    TextView tv_purchase_selected;
    RelativeLayout rl_service;
    RelativeLayout rl_detail_list;
    ImageView iv_purchase_collected;
    TextView tv_add_shopcard;
    TextView tv_buy_now;
    RelativeLayout rl_goto_shopcart;
    TextView tv_shopcard_num;
    LinearLayout ll_vip_detail;
    TextView tv_vip_price;
    TextView tv_goto_vip;

    /**
     * Holds the popup opened last, because each show method overwrites it. The confirm buttons,
     * menu items and coupon callbacks all dismiss through it.
     */
    private Popup mPopup;
    /**
     * The popup content views start null and are inflated the first time their show method runs,
     * then reused. Later openings therefore rebind listeners and refill content on the same view.
     */
    private View view_more;
    private View getView_purchase_selected;
    private AdapterPurchaseDetail adapter;
    private AdapterPurchaseDetailCoupont adapterPurchaseDetailCoupont;
    private View view_purchase_param;
    private String id;
    /**
     * Null until the detail request succeeds; while it is null, showViewBySelected and
     * showViewByParam return at once.
     */
    private ShopDetailBean shopDetailBean;
    private View view_coupont;
    /**
     * Stays null until a coupon request succeeds; while it is null, showCoupont shows its empty
     * panel instead of the list.
     */
    private ShopDetailCoupontBean shopDetailCoupontBean = null;

    //type
    public final String ADD_SHOP_CAR = "ADD_SHOP_CAR";
    /**
     * showViewBySelected compares these with equals to pick its buttons: ADD_SHOP_CAR shows only
     * add, BUY_NOY shows only buy, and A_AND_B shows both.
     */
    public final String BUY_NOY = "BUY_NOY";
    public final String A_AND_B = "A_AND_B";

    /**
     * Selected sale-property value id for each sale key, in the order of getSalePropKeyNames.
     * Update seeds it from the first product and tag taps replace entries; checkId and checkData
     * then match it against each product's ids.
     */
    private List<String> list_id = new ArrayList<>();
    /**
     * Typed values of the charge-unit attributes, in the order of getAttrs. The debounced fields
     * in showViewBySelected fill it, and the add and buy handlers check it.
     */
    private List<String> list_param = new ArrayList<>();

    /**
     * One instance shared by the add and buy handlers; each tap rewrites its charge unit id and
     * attrs before it is sent or passed on. attrsBean is the list reused as those attrs.
     */
    private ChargeBean chargeBean = new ChargeBean();
    private List<ChargeBean.AttrsBean> attrsBean = new ArrayList<>();

    /**
     * Selected value names in the same order as list_id; the buy handler joins them with commas
     * for the order screen.
     */
    private List<String> list_name = new ArrayList<>();
    /**
     * Mirrors the server's favourite flag. Update sets it from isMyFavourite, and only a
     * successful add or remove request changes it; it decides which request the heart tap sends.
     */
    private boolean is_collected = false;
    /**
     * Index in getProducts of the product that checkData matched last; it is passed to
     * CommitOrderActivity and stays 0 until a match.
     */
    private int productPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //购物车角标
        initShopCardNum();
    }

    @Override
    public void initView() {
        // The share icon is loaded but hidden, so only the more icon shows in the toolbar.
        iv_right_1.setVisibility(View.GONE);
        iv_right_2.setVisibility(View.VISIBLE);
        GlideApp.with(this).load(R.mipmap.icon_purchase_share).into(iv_right_1);
        GlideApp.with(this).load(R.mipmap.icon_purchase_more).into(iv_right_2);
    }

    @Override
    public void initDisable() {
        // Every click stream uses throttleFirst for 1 second: the first tap passes and taps in the
        // following second are dropped. A quick double tap therefore opens a popup or sends a
        // request only once. The subscriptions are passed to addDisposable.
        addDisposable(
                RxView.clicks(iv_left).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                    this.finish();
                }),
                RxView.clicks(iv_right_1).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                    TShow.showShort("分享功能正在开发");
                }),
                RxView.clicks(iv_right_2).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                    showMenu(view_more);
                }),
                RxView.clicks(ll_purchase_param).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                    showViewByParam(view_purchase_param);
                }),
                RxView.clicks(ll_selected_purchase).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                    // The spec row opens the selection popup with both buttons, while the two
                    // bottom buttons below open it with only their own button.
                    showViewBySelected(getView_purchase_selected, A_AND_B);
                }),
                RxView.clicks(rl_service).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                    TShow.showShort("客服功能正在开发");
                }),
                RxView.clicks(rl_detail_list).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                    TShow.showShort("功能正在开发中");
                }),
                RxView.clicks(tv_add_shopcard).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                    showViewBySelected(getView_purchase_selected, ADD_SHOP_CAR);
                }),
                RxView.clicks(tv_buy_now).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                    showViewBySelected(getView_purchase_selected, BUY_NOY);
                }),
                RxView.clicks(ll_coupon).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                    showCoupont(view_coupont);
                }),
                RxView.clicks(rl_goto_shopcart).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                    ActivityCollector.finishAll(); //返回购物车时，要先结束它之前开启的所有activity
                    MainActivity.start(this, 2);
                }),
                RxView.clicks(tv_goto_vip).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                    ActivityVip.start(this);
                }),
                RxView.clicks(iv_purchase_collected).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                    // is_collected changes only on a successful response. After a failed request,
                    // the next tap sends the same request again.
                    if (is_collected) remoeDetailList(id);
                    else addDetailList(id);
                })

        );
    }

    /***************************************************右上角点击出现的popupwindow*********************************************/
    private void showMenu(View view) {
        // The argument is the cached view_more, so the layout is inflated only on the first call.
        // The item listeners are set again on every call, replacing the previous ones.
        if (view == null)
            view_more = getLayoutInflater().inflate(R.layout.popup_purchase_more, null);
        RelativeLayout rl_purchase_more_message = view_more.findViewById(R.id.rl_more_message);
        RelativeLayout rl_purchase_more_homepage = view_more.findViewById(R.id.rl_more_homepage);
        RelativeLayout rl_purchase_more_search = view_more.findViewById(R.id.rl_more_search);
        RelativeLayout rl_purchase_more_phone = view_more.findViewById(R.id.rl_more_phone);

        // By the time an item is tapped, mPopup refers to the menu created at the end of this
        // method, so each item closes the menu.
        rl_purchase_more_message.setOnClickListener(v -> {
            ActivityMessage.start(this);
            mPopup.dismiss();
        });
        rl_purchase_more_homepage.setOnClickListener(v -> {
            mPopup.dismiss();
            ActivityCollector.finishAll(); //返回首页时，要先结束它之前开启的所有activity
            MainActivity.start(this, 0);
        });
        rl_purchase_more_search.setOnClickListener(v -> {
            ActivityHomePageSearch.start(this);
            mPopup.dismiss();
        });
        rl_purchase_more_phone.setOnClickListener(v -> {
            TShow.showShort("客服功能正在开发");
            mPopup.dismiss();
        });
        mPopup = T.createPopupWindow(view_more, RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT, true);
        mPopup.showAsDropDown(tv_right_1, -30, 60);
    }

    /***************************************************加入或移除收藏数组*********************************************/

    /***************************************************加入收藏*********************************************/
    private void addDetailList(String productInfoIds) {
        // Sends the product id as a form field. A 200 code with success shows the filled heart and
        // sets is_collected; any other response shows the server message. RxLife.asOnMain ties the
        // request to this activity's lifecycle and delivers the result on the main thread.
        RxHttp.postForm("/zwx-product/productfavourite/save")
                .add("productInfoIds", productInfoIds)
                .asObject(BaseBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(baseBean -> {
                    if (baseBean.getCode() == 200 && baseBean.isSuccess()) {
                        is_collected = true;
                        GlideApp.with(this).load(R.mipmap.icon_collected).into(iv_purchase_collected);
                        TShow.showShort("加入成功");
                    } else {
                        TShow.showShort(baseBean.getMsg());
                    }
                }, throwable -> {
                    TShow.showShort(throwable.getMessage());
                });
    }

    /***************************************************移除收藏*********************************************/
    private void remoeDetailList(String productInfoIds) {
        // Works like addDetailList but with a DELETE form request; on success it restores the
        // empty heart and clears is_collected.
        RxHttp.deleteForm("/zwx-product/productfavourite/remove")
                .add("productInfoIds", productInfoIds)
                .asObject(BaseBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(baseBean -> {
                    if (baseBean.getCode() == 200 && baseBean.isSuccess()) {
                        is_collected = false;
                        GlideApp.with(this).load(R.mipmap.icon_un_collected).into(iv_purchase_collected);
                        TShow.showShort("移除成功");
                    } else {
                        TShow.showShort(baseBean.getMsg());
                    }
                }, throwable -> {
                    TShow.showShort(throwable.getMessage());
                });
    }

    /***************************************************优惠券*********************************************/
    private void showCoupont(View view) {
        // Like showMenu, it inflates the coupon layout only on first use. Each call builds a new
        // vertical adapter in mode 1 from the current shopDetailCoupontBean, so the list shows the
        // latest data from initCoupontData.
        if (view == null)
            view_coupont = getLayoutInflater().inflate(R.layout.popup_purchase_coupont, null);
        RecyclerView rv_purchase_detail_coupont = view_coupont.findViewById(R.id.rv_coupont_detail);
        RelativeLayout rl_coupont_detail = view_coupont.findViewById(R.id.rl_coupont_detail);
        TextView tv_commit = view_coupont.findViewById(R.id.tv_coupont_commit);

        tv_commit.setOnClickListener(view1 -> {
            mPopup.dismiss();
        });

        if (shopDetailCoupontBean == null) {
            rl_coupont_detail.setVisibility(View.VISIBLE);
            rv_purchase_detail_coupont.setVisibility(View.GONE);
        } else {
            rl_coupont_detail.setVisibility(View.GONE);
            rv_purchase_detail_coupont.setVisibility(View.VISIBLE);
            rv_purchase_detail_coupont.setLayoutManager(new LinearLayoutManager(view_coupont.getContext(), LinearLayoutManager.VERTICAL, false));
            adapterPurchaseDetailCoupont = new AdapterPurchaseDetailCoupont(processData(shopDetailCoupontBean, 1));
            rv_purchase_detail_coupont.setAdapter(adapterPurchaseDetailCoupont);
            adapterPurchaseDetailCoupont.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.tv_coupont_use:
                            // The tapped position indexes getRecords directly. This works because
                            // mode 1 of processData maps every record, in order, to one entity.
                            getCoupont(shopDetailCoupontBean.getData().getRecords().get(position).getId());
                            break;
                    }
                }
            });
        }

        mPopup = T.showPopuWindow(view_coupont, getWindow().getDecorView(), RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    /***************************************************优惠券领取*********************************************/
    public void getCoupont(String couponId) {
        // doOnSubscribe shows the loading dialog before the request; both the success path and
        // onGetCoupontError dismiss AppUtil.alertDialog. Two levels are checked: the response code
        // and flag, then getData().isSuccess() for the claim itself. When the claim fails, its
        // getErrorMsg is shown.
        RxHttp.postForm("/zwx-marketing/coupon/getExt")
                .add("couponId", couponId)
                .asObject(CouponGetExtBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        AppUtil.showLoadingDialog(PurchaseDetailActivity.this);
                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(couponGetExtBean -> {
                    AppUtil.alertDialog.dismiss();
                    if (couponGetExtBean.getCode() == 200 && couponGetExtBean.isSuccess()) {
                        if (couponGetExtBean.getData().isSuccess()) {
                            // A successful claim reloads the coupons, which replaces
                            // shopDetailCoupontBean and rebuilds the horizontal strip; then the
                            // popup closes.
                            initCoupontData();
                            TShow.showShort("领取成功");
                            mPopup.dismiss();
                        } else
                            TShow.showShort(couponGetExtBean.getData().getErrorMsg());
                    } else {
                        TShow.showShort(couponGetExtBean.getMsg());
                    }
                }, PurchaseDetailGetCoupontErrorHandler.INSTANCE);
    }

    /**
     * Static, so it uses only AppUtil.alertDialog and toasts, not this activity's fields. It
     * closes the loading dialog opened in getCoupont, then shows a fixed failure text followed by
     * the error message.
     */
    static void onGetCoupontError(ErrorInfo errorInfo) {
        AppUtil.alertDialog.dismiss();
        TShow.showShort("领取失败");
        TShow.showShort(errorInfo.getErrorMsg());
    }
    /***************************************************立刻购买或添加购物车*********************************************/

    private void showViewBySelected(View view, String type) {
        // Returns while the detail has not loaded, so nothing below runs with a null
        // shopDetailBean.
        if (shopDetailBean == null) return;
        if (view == null)
            getView_purchase_selected = getLayoutInflater().inflate(R.layout.popup_purchase_selected, null);
        ImageView iv_purchase_header = getView_purchase_selected.findViewById(R.id.iv_purchase_header);
        TextView tv_price = getView_purchase_selected.findViewById(R.id.tv_price);
        TextView tv_purchase_rule = getView_purchase_selected.findViewById(R.id.tv_purchase_rule);
        TextView tv_add_shopcar = getView_purchase_selected.findViewById(R.id.tv_add_shopcar);
        TextView tv_buy = getView_purchase_selected.findViewById(R.id.tv_buy);
        //进货数量
        FrameLayout rl_reduce = getView_purchase_selected.findViewById(R.id.rl_reduce);
        EditText et_buyNum = getView_purchase_selected.findViewById(R.id.et_buyNum);
        FrameLayout rl_add = getView_purchase_selected.findViewById(R.id.rl_add);
        // The count resets to 1 each time the popup opens, even though the view is reused.
        String buyNum = "1";
        et_buyNum.setText(buyNum);

        // Only these three type values change the buttons; any other value leaves them as the last
        // call set them.
        if (type.equals(A_AND_B)) {
            tv_add_shopcar.setVisibility(View.VISIBLE);
            tv_buy.setVisibility(View.VISIBLE);
            tv_add_shopcar.setBackgroundColor(getResources().getColor(R.color.sub_color));
        }
        if (type.equals(ADD_SHOP_CAR)) {
            tv_add_shopcar.setVisibility(View.VISIBLE);
            tv_buy.setVisibility(View.GONE);
            tv_add_shopcar.setBackgroundColor(getResources().getColor(R.color.red_440));
        }
        if (type.equals(BUY_NOY)) {
            tv_add_shopcar.setVisibility(View.GONE);
            tv_buy.setVisibility(View.VISIBLE);
        }

        LinearLayout ll_purchase_selected_param = getView_purchase_selected.findViewById(R.id.ll_purchase_selected_param);
        // Cleared first because the popup view is reused; otherwise each opening would add another
        // set of rows.
        ll_purchase_selected_param.removeAllViews();
        // Builds one tag row per sale key. For key i it walks every product and keeps the first
        // occurrence of each value name, together with the id from that same product. Example:
        // products (Red,S), (Red,M) and (Blue,S) give tags Red and Blue for key 0, and S and M for
        // key 1. If a name appears again with a different id, the first id is kept.
        for (int i = 0; i < shopDetailBean.getData().getSalePropKeyNames().size(); i++) {
            View itemView = LayoutInflater.from(PurchaseDetailActivity.this).inflate(R.layout.popup_purchase_selected_param_item, ll_purchase_selected_param, false);
            TextView tv_purchase_param_title = itemView.findViewById(R.id.tv_purchase_param_title);
            tv_purchase_param_title.setText(shopDetailBean.getData().getSalePropKeyNames().get(i));
            TagLayout tl_purchase = itemView.findViewById(R.id.tl_purchase_param);
            List<String> lis_tag = new ArrayList<>();
            List<String> salePropValIds = new ArrayList<>();

            lis_tag.clear();
            salePropValIds.clear();
            for (int j = 0; j < shopDetailBean.getData().getProducts().size(); j++) {
                if (j == 0) {
                    lis_tag.add(shopDetailBean.getData().getProducts().get(j).getSalePropValNames().get(i));
                    salePropValIds.add(shopDetailBean.getData().getProducts().get(j).getSalePropValIds().get(i));
                } else {
                    if (!lis_tag.contains(shopDetailBean.getData().getProducts().get(j).getSalePropValNames().get(i))) {
                        lis_tag.add(shopDetailBean.getData().getProducts().get(j).getSalePropValNames().get(i));
                        salePropValIds.add(shopDetailBean.getData().getProducts().get(j).getSalePropValIds().get(i));
                    }
                }
            }

            tl_purchase.setTags(lis_tag);
            // Checks every tag whose id appears in list_id. The popup therefore opens showing the
            // previous choice, or the first product's values seeded by Update.
            for (int j = 0; j < list_id.size(); j++) {
                for (int k = 0; k < salePropValIds.size(); k++) {
                    if (list_id.get(j).equals(salePropValIds.get(k))) {
                        tl_purchase.setCheckTag(k);
                    }
                }
            }
            // Called once per row here, so the header, price and rule already match the current
            // selection when the popup appears.
            checkData(list_id, iv_purchase_header, tv_price, tv_purchase_rule);


            //tag的点击事件
            int finalI = i;
            tl_purchase.setTagClickListener(new TagView.OnTagClickListener() {
                @Override
                public void onTagClick(int position, String text, int tagMode) {
                    // A tap writes the new id and name at this key's index and leaves the other
                    // keys' choices unchanged. checkData then re-matches the product; if no
                    // product has that combination, the header, price and rule keep their previous
                    // content.
                    tl_purchase.setCheckTag(position);

                    list_id.set(finalI, salePropValIds.get(position));
                    list_name.set(finalI, lis_tag.get(position));
                    checkData(list_id, iv_purchase_header, tv_price, tv_purchase_rule);
                }
            });

            ll_purchase_selected_param.addView(itemView);


        }
        // Adds one numeric field per charge-unit attribute, labelled with the attribute's name and
        // unit name, with DecimalDigitsInputFilter(2) and NumberInputFilter(5) applied to its
        // input.
        for (int i = 0; i < shopDetailBean.getData().getProductInfo().getChargeUnit().getAttrs().size(); i++) {
            View itemView2 = LayoutInflater.from(PurchaseDetailActivity.this).inflate(R.layout.popup_purchase_selected_param_item2, ll_purchase_selected_param, false);
            TextView tv_title = itemView2.findViewById(R.id.tv_title);

            TextView tv_unit = itemView2.findViewById(R.id.tv_unit);

            tv_title.setText(shopDetailBean.getData().getProductInfo().getChargeUnit().getAttrs().get(i).getAttrName());
            tv_unit.setText(shopDetailBean.getData().getProductInfo().getChargeUnit().getAttrs().get(i).getAttrUnitName());

            EditText et_value = itemView2.findViewById(R.id.et_value);
            et_value.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2), new NumberInputFilter(5)});
            int finalI1 = i;
            // Typed values reach list_param only after 500 ms with no further change. A tap on buy
            // within that window therefore reads the previous value, or none, which is refused.
            addDisposable(
                    RxTextView.textChanges(et_value)
                            .debounce(500, TimeUnit.MILLISECONDS)//延迟0.5秒抛出
                            .observeOn(AndroidSchedulers.mainThread())
                            .map(CharSequence::toString)
                            .subscribe(s -> {
                                // set replaces the value at this attribute's index. When
                                // list_param is still shorter, set throws and add inserts at that
                                // index instead. Example: with list_param empty, the first edit of
                                // attribute 0 goes through add(0, s).
                                try {
                                    list_param.set(finalI1, s);
                                } catch (IndexOutOfBoundsException e) {
                                    list_param.add(finalI1, s);
                                }

                            }, throwable -> {
                                TShow.showShort(throwable.getMessage());
                            })

            );

            ll_purchase_selected_param.addView(itemView2);
        }

        rl_add.setOnClickListener(view12 -> {
            // A blank field counts as 0. Integer.valueOf throws NumberFormatException when the
            // field is not a number.
            et_buyNum.setText(String.valueOf((StringUtil.isBlank(et_buyNum.getText().toString()) ? 0 : Integer.valueOf(et_buyNum.getText().toString().trim())) + 1));
        });
        et_buyNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String val = editable.toString();
                if (!StringUtil.isBlank(val)) {
                    // Values below 1, such as "0", are replaced by "1" with the cursor at the end;
                    // that change runs this watcher again, and "1" passes. Blank text is left
                    // alone, so the field can be empty.
                    if (Integer.valueOf(val) < 1) {
                        TShow.showShort("数量不能少于1");
                        et_buyNum.setText("1");
                        et_buyNum.setSelection(et_buyNum.getText().toString().trim().length());
                    }
                }

            }
        });
        rl_reduce.setOnClickListener(view13 -> {
            int num = StringUtil.isBlank(et_buyNum.getText().toString()) ? 0 : Integer.valueOf(et_buyNum.getText().toString().trim());
            // The minimum count is 1. For example, 2 becomes 1, and at 1 (or a blank field) the
            // user sees a message and the count stays.
            if (num < 2)
                TShow.showShort("数量不能少于1");
            else {
                num -= 1;
                et_buyNum.setText(String.valueOf(num));
            }
        });
        // Checks run in this order: a matched product id, then each charge-unit attribute value
        // between 0.01 and 99999, then a count that is neither empty nor "0". The first failure
        // shows a message and stops. Example: an attribute value of "0.005" is refused and "12.5"
        // is accepted.
        tv_add_shopcar.setOnClickListener(view14 -> {
            String productId = checkId(list_id);
            if (productId == null) {
                TShow.showShort("标签属性不能为空");
                return;
            }
            chargeBean.setChargeUnitId(shopDetailBean.getData().getProductInfo().getChargeUnit().getChargeUnitId());
            //必填属性选择了
            if (shopDetailBean.getData().getProductInfo().getChargeUnit().getAttrs().size() != 0 && list_param != null) {
                // Cleared so that values from an earlier tap do not remain. Each accepted value
                // becomes an AttrsBean holding only that value, in attribute order.
                attrsBean.clear();
                for (int i = 0; i < shopDetailBean.getData().getProductInfo().getChargeUnit().getAttrs().size(); i++) {
                    if (i < list_param.size() && !StringUtil.isBlank(list_param.get(i))) {
                        if (Double.valueOf(list_param.get(i)) < 0.01 || Double.valueOf(list_param.get(i)) > 99999) {
                            TShow.showShort(shopDetailBean.getData().getProductInfo().getChargeUnit().getAttrs().get(i).getAttrName() + "的值要大于0.01少于99999");
                            return;
                        } else {
                            ChargeBean.AttrsBean bean = new ChargeBean.AttrsBean();
                            bean.setAttrVal(list_param.get(i));
                            attrsBean.add(bean);
                        }
                    } else {
                        TShow.showShort("请输入正确的" + shopDetailBean.getData().getProductInfo().getChargeUnit().getAttrs().get(i).getAttrName());
                        return;
                    }

                }

                chargeBean.setAttrs(attrsBean);
            } else {
                // With no attributes, any attrs left from an earlier tap are emptied rather than
                // sent.
                if (chargeBean.getAttrs() != null) {
                    chargeBean.getAttrs().clear();
                }
            }
            // Only an empty field or the exact text "0" is refused here; the watcher has already
            // reset values below 1 to "1".
            if (et_buyNum.length() == 0 || et_buyNum.getText().toString().equals("0")) {
                TShow.showShort("数量不能为空或者0");
                return;
            }
            addShopCard(productId, et_buyNum.getText().toString().trim(), chargeBean);
        });

        tv_buy.setOnClickListener(view15 -> {
            String productId = checkId(list_id);
            if (productId == null) {
                TShow.showShort("标签属性不能为空");
                return;
            }
            // Joins the non-blank selected names with commas; for example, Red and L give "Red,L".
            StringBuffer name = new StringBuffer();
            for (int i = 0; i < list_name.size(); i++) {
                if (i == 0) {
                    if (!StringUtil.isBlank(list_name.get(i)))
                        name.append(list_name.get(i));
                } else {
                    if (!StringUtil.isBlank(list_name.get(i))) {
                        name.append(",");
                        name.append(list_name.get(i));
                    }
                }
            }

            chargeBean.setChargeUnitId(shopDetailBean.getData().getProductInfo().getChargeUnit().getChargeUnitId());
            //是否必填属性选择了
            if (shopDetailBean.getData().getProductInfo().getChargeUnit().getAttrs().size() != 0 && list_param != null) {
                attrsBean.clear();
                for (int i = 0; i < shopDetailBean.getData().getProductInfo().getChargeUnit().getAttrs().size(); i++) {
                    if (i < list_param.size() && !StringUtil.isBlank(list_param.get(i))) {
                        if (Double.valueOf(list_param.get(i)) < 0.01 || Double.valueOf(list_param.get(i)) > 99999) {
                            TShow.showShort(shopDetailBean.getData().getProductInfo().getChargeUnit().getAttrs().get(i).getAttrName() + "要大于0.01少于99999");
                            return;
                        } else {
                            ChargeBean.AttrsBean bean = new ChargeBean.AttrsBean();
                            bean.setAttrVal(list_param.get(i));
                            attrsBean.add(bean);
                        }
                    } else {
                        TShow.showShort("请输入正确的" + shopDetailBean.getData().getProductInfo().getChargeUnit().getAttrs().get(i).getAttrName());
                        return;
                    }
                }

                chargeBean.setAttrs(attrsBean);
            } else {
                if (chargeBean.getAttrs() != null) {
                    chargeBean.getAttrs().clear();
                }
            }
            if (et_buyNum.length() == 0 || et_buyNum.getText().toString().equals("0")) {
                TShow.showShort("数量不能为空或者0");
                return;
            }

            // Passes the matched product id, the whole detail data, the shared chargeBean, the
            // joined names, the trimmed count and productPosition from the last checkData match.
            CommitOrderActivity.start(PurchaseDetailActivity.this, productId, shopDetailBean.getData(), chargeBean, name.toString(), et_buyNum.getText().toString().trim(), productPosition);
        });
        mPopup = T.showPopuWindow(getView_purchase_selected, getWindow().getDecorView(), RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);


    }

    /**
     * Finds the product whose value ids match the current selection, using AppUtil.isList. For
     * that product it shows the product image, falling back to the product info image when blank.
     * It shows the price per charge unit and, when the minimum sale is not "0", the minimum-sale
     * rule, else no rule. A stored HAS_VIP of "0" selects the VIP purchase price. When nothing
     * matches, the previous header, price, rule and productPosition stay as they were.
     */
    private void checkData(List<String> list_id, ImageView iv_purchase_header, TextView tv_price, TextView tv_purchase_rule) {
        for (int i = 0; i < shopDetailBean.getData().getProducts().size(); i++) {
            if (AppUtil.isList(list_id, shopDetailBean.getData().getProducts().get(i).getSalePropValIds())) {
                if (StringUtil.isBlank(shopDetailBean.getData().getProducts().get(i).getImage())) {
                    GlideApp.with(PurchaseDetailActivity.this)
                            .load(shopDetailBean.getData().getProductInfo().getImage())
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(8)))
                            .into(iv_purchase_header);
                } else {
                    GlideApp.with(PurchaseDetailActivity.this)
                            .load(shopDetailBean.getData().getProducts().get(i).getImage())
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(8)))
                            .into(iv_purchase_header);
                }
                if (SPUtils.getString("HAS_VIP").equals("0"))
                    tv_price.setText(shopDetailBean.getData().getProducts().get(i).getVipPurchasePrice() + "/" + shopDetailBean.getData().getProductInfo().getChargeUnit().getChargeUnitName());
                else
                    tv_price.setText(shopDetailBean.getData().getProducts().get(i).getPurchasePrice() + "/" + shopDetailBean.getData().getProductInfo().getChargeUnit().getChargeUnitName());

                //起售量不为0时显示起售规则
                if (!shopDetailBean.getData().getProducts().get(i).getMinimumSale().equals("0")) {
                    // Example: a minimum sale of "5", unit name "箱" and charge way name W give
                    // "不足5箱,按5箱W".
                    tv_purchase_rule.setText("不足" + shopDetailBean.getData().getProducts().get(i).getMinimumSale() + shopDetailBean.getData().getProductInfo().getChargeUnit().getChargeUnitName() + ",按" + shopDetailBean.getData().getProducts().get(i).getMinimumSale() + shopDetailBean.getData().getProductInfo().getChargeUnit().getChargeUnitName() + shopDetailBean.getData().getProductInfo().getChargeUnit().getChargeWayName());
                } else {
                    tv_purchase_rule.setText("");
                }
                // The loop does not stop at a match. When several products match, the last one's
                // values stay on screen and productPosition points to it.
                productPosition = i;
            }

        }
    }

    //验证商品属性id
    private String checkId(List<String> list_id) {
        // Without sale keys there is nothing to match, so the first product is used. With keys, it
        // returns the first product whose ids match list_id, or null, which both callers turn into
        // a message.
        if (shopDetailBean.getData().getSalePropKeyNames().size() != 0) {
            for (int i = 0; i < shopDetailBean.getData().getProducts().size(); i++) {
                if (AppUtil.isList(list_id, shopDetailBean.getData().getProducts().get(i).getSalePropValIds())) {
                    return shopDetailBean.getData().getProducts().get(i).getId();
                }
            }
            return null;
        } else {
            return shopDetailBean.getData().getProducts().get(0).getId();
        }
    }

    private void addShopCard(String productId, String buyNum, ChargeBean chargeBean) {
        // The count arrives as text and is parsed here. Counts above 99999 are refused before any
        // request; for example, "100000" stops here.
        if (Integer.valueOf(buyNum) > 99999) {
            TShow.showShort("商品数量不能超过99999");
            return;
        }
        // Sent as a JSON body with the charge object nested under "charge". On success it shows a
        // message, reloads the cart badge, posts RefreshShopcar on RxBus for other subscribers and
        // closes the popup; any other response shows a fixed failure text.
        RxHttp.postJson("/zwx-product/shoppingcart/submit")
                .add("productId", productId)
                .add("buyNum", buyNum)
                .add("charge", chargeBean)
                .asObject(BaseBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(baseBean -> {
                    if (baseBean.getCode() == 200 && baseBean.isSuccess()) {
                        TShow.showShort("成功加入");
                        initShopCardNum();
                        RxBus.getDefault().post(new RefreshShopcar());
                        mPopup.dismiss();
                    } else {
                        TShow.showShort("加入失败");
                    }
                }, PurchaseDetailAddShopCardErrorHandler.INSTANCE);

    }

    /**
     * Static, so it uses no activity state; it only shows the error message.
     */
    static void onAddShopCardError(ErrorInfo errorInfo) {
        TShow.showShort(errorInfo.getErrorMsg());
    }

    /***************************************************产品参数*********************************************/
    private void showViewByParam(View view) {
        // Uses the same null guard and one-time inflate as the selection popup. The rows are
        // cleared and rebuilt from getParamPropKeyNames, with the value at the same index in
        // getParamVals.
        if (shopDetailBean == null) return;
        if (view == null)
            view_purchase_param = getLayoutInflater().inflate(R.layout.popup_purchase_param, null);
        TextView tv_commit = view_purchase_param.findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(v -> {
            mPopup.dismiss();
        });
        //动态产品参数
        LinearLayout ll = view_purchase_param.findViewById(R.id.ll_item_param);
        ll.removeAllViews();
        for (int i = 0; i < shopDetailBean.getData().getParamPropKeyNames().size(); i++) {
            View itemView = LayoutInflater.from(PurchaseDetailActivity.this).inflate(R.layout.popup_purchase_param_item, ll, false);
            TextView tv_left_purchase_popu = itemView.findViewById(R.id.tv_left_purchase_popu);
            TextView tv_right_purchase_popu = itemView.findViewById(R.id.tv_right_purchase_popu);
            tv_left_purchase_popu.setText(shopDetailBean.getData().getParamPropKeyNames().get(i));
            tv_right_purchase_popu.setText(shopDetailBean.getData().getParamVals().get(i));
            ll.addView(itemView);
        }

        mPopup = T.showPopuWindow(view_purchase_param, getWindow().getDecorView(), RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

    }

    /***************************************************网络请求*********************************************/
    @Override
    public void initData() {
        super.initData();
        // The product id comes from the "id" extra that start sets. initCoupontData and the
        // favourite requests also use it.
        id = getIntent().getStringExtra("id");
        RxHttp.get("/zwx-product/productinfo/purchase/detail/" + id)
                .asObject(ShopDetailBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(shopDetailBean -> {
                    if (shopDetailBean.getCode() == 200 && shopDetailBean.isSuccess()) {
                        // Update runs before the field is set, so everything Update reads comes
                        // from the response passed in.
                        Update(shopDetailBean);
                        // The field is assigned only after Update returns. Popups that read
                        // shopDetailBean do not open until the load succeeds.
                        this.shopDetailBean = shopDetailBean;
                    }
                }, PurchaseDetailInitDataErrorHandler.INSTANCE);
        // The coupon request starts at once without waiting for the detail, so the two requests
        // complete independently.
        initCoupontData();
    }

    /**
     * Static; it shows the error message of the failed detail request, and shopDetailBean stays
     * null, so the spec and parameter popups stay closed.
     */
    static void onInitDataError(ErrorInfo errorInfo) {
        TShow.showShort(errorInfo.getErrorMsg());
    }

    /**
     * Runs on every onResume and after a successful add. Example: a count of 0 hides the badge, 7
     * shows "7", and 150 shows "99+".
     */
    private void initShopCardNum() {
        RxHttp.get("/zwx-product/shoppingcart/count")
                .asObject(ShopCardNumBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(shopCardNumBean -> {
                    if (shopCardNumBean.getCode() == 200 && shopCardNumBean.isSuccess()) {
                        if (shopCardNumBean.getData() == 0) {
                            tv_shopcard_num.setVisibility(View.GONE);
                        } else {
                            tv_shopcard_num.setVisibility(View.VISIBLE);
                            if (shopCardNumBean.getData() > 99)
                                tv_shopcard_num.setText("99+");
                            else tv_shopcard_num.setText(String.valueOf(shopCardNumBean.getData()));
                        }

                    } else {
                        TShow.showShort(shopCardNumBean.getMsg());
                    }
                }, throwable -> {
                    TShow.showShort(throwable.getMessage());
                });
    }

    /**
     * Sends the product id as a parameter. Only a 200 success replaces shopDetailCoupontBean and
     * rebuilds the strip, so a failed refresh keeps the old coupons.
     */
    public void initCoupontData() {
        RxHttp.get("/zwx-marketing/coupon/getCouponsByProductInfoId")
                .add("productInfoId", id)
                .asObject(ShopDetailCoupontBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(shopDetailCoupontBean -> {
                    if (shopDetailCoupontBean.getCode() == 200 && shopDetailCoupontBean.isSuccess()) {
                        this.shopDetailCoupontBean = shopDetailCoupontBean;
                        setCouponData(shopDetailCoupontBean);
                    }
                }, throwable -> {
                    TShow.showShort(throwable.getMessage());
                });

    }

    private void setCouponData(ShopDetailCoupontBean shopDetailCoupontBean) {
        rv_coupont.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The spacing decoration is added only once; without the count check, each reload after a
        // claimed coupon would stack another 12 of spacing. The layout manager and adapter are
        // replaced on every call, and setLayoutFrozen(true) stops the strip from scrolling.
        if (rv_coupont.getItemDecorationCount() == 0) {
            rv_coupont.addItemDecoration(new SpacingItemDecoration(12, 0));
        }
        adapterPurchaseDetailCoupont = new AdapterPurchaseDetailCoupont(processData(shopDetailCoupontBean, 0));
        rv_coupont.setAdapter(adapterPurchaseDetailCoupont);
        rv_coupont.setLayoutFrozen(true);
    }

    /**
     * Mode 0 keeps at most the first two records as type 1 entities for the strip. Mode 1 keeps
     * all records as type 2 entities for the popup list, and any other mode returns null. Example:
     * 5 records give 2 entities in mode 0 and 5 in mode 1.
     */
    private List<BaseEntity> processData(Object object, int mode) {
        List<ShopDetailCoupontBean.DataBean.RecordsBean> list = ((ShopDetailCoupontBean) object).getData().getRecords();
        if (mode == 0) {
            List<BaseEntity> data = new ArrayList<>();
            for (int j = 0; j < list.size(); j++) {
                if (j == 0) {
                    data.add(new BaseEntity(1, list.get(j)));
                } else if (j == 1) {
                    data.add(new BaseEntity(1, list.get(j)));
                }
            }
            return data;
        } else if (mode == 1) {
            List<BaseEntity> data = new ArrayList<>();
            for (int j = 0; j < list.size(); j++) {
                data.add(new BaseEntity(2, list.get(j)));
            }
            return data;
        }
        return null;
    }


    private void Update(ShopDetailBean shopDetailBean) {

        // banner_list is appended to here, never cleared. The counter starts at the first page;
        // for example, 4 images show "1/4".
        for (int i = 0; i < shopDetailBean.getData().getImages().size(); i++) {
            banner_list.add(shopDetailBean.getData().getImages().get(i).getUrl());
        }
        StringBuffer stringBuffer = new StringBuffer()
                .append(1)
                .append("/")
                .append(banner_list.size());
        tv_purchase_detail_num.setText(stringBuffer);
        banner.setImages(banner_list)
                .isAutoPlay(true)
                .setBannerStyle(0)
                .setImageLoader(new BannerImageLoader())
                .setDelayTime(5000)
                .start()
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // With 4 images, selecting position 2 shows "3/4".
                        StringBuffer stringBuffer = new StringBuffer()
                                .append(position + 1)
                                .append("/")
                                .append(banner_list.size());
                        tv_purchase_detail_num.setText(stringBuffer);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
        tv_purchase_detail_name.setText(shopDetailBean.getData().getProductInfo().getName());
        // Equal minimum normal and VIP prices hide the VIP row. Otherwise the row shows the
        // difference from AppUtil.doubleSub(min, minVip), and the link to the VIP page hides when
        // HAS_VIP is "0".
        if (shopDetailBean.getData().getProductInfo().getMinVipPurchasePrice().equals(shopDetailBean.getData().getProductInfo().getMinPurchasePrice())) {
            ll_vip_detail.setVisibility(View.GONE);
        } else {
            ll_vip_detail.setVisibility(View.VISIBLE);
            String add = AppUtil.doubleSub(shopDetailBean.getData().getProductInfo().getMinPurchasePrice(), shopDetailBean.getData().getProductInfo().getMinVipPurchasePrice());
            tv_vip_price.setText("尊享进货价减免￥" + add);
            if (SPUtils.getString("HAS_VIP").equals("0")) {
                tv_goto_vip.setVisibility(View.GONE);
            } else {
                tv_goto_vip.setVisibility(View.VISIBLE);
            }
        }
        // The choice between a single price and a min-max range depends only on whether the
        // normal min and max prices are equal.
        if (SPUtils.getString("HAS_VIP").equals("0")) {
            if (shopDetailBean.getData().getProductInfo().getMinPurchasePrice().equals(shopDetailBean.getData().getProductInfo().getMaxPurchasePrice())) {

                tv_purchase_detail_price.setText(shopDetailBean.getData().getProductInfo().getMinVipPurchasePrice());
            } else {
                tv_purchase_detail_price.setText(shopDetailBean.getData().getProductInfo().getMinVipPurchasePrice() + "-" + shopDetailBean.getData().getProductInfo().getMaxVipPurchasePrice());
            }
        } else {
            if (shopDetailBean.getData().getProductInfo().getMinPurchasePrice().equals(shopDetailBean.getData().getProductInfo().getMaxPurchasePrice())) {

                tv_purchase_detail_price.setText(shopDetailBean.getData().getProductInfo().getMinPurchasePrice());
            } else {
                tv_purchase_detail_price.setText(shopDetailBean.getData().getProductInfo().getMinPurchasePrice() + "-" + shopDetailBean.getData().getProductInfo().getMaxPurchasePrice());
            }
        }

        ll_purchase_detail.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // processDetailData turns the introductions into entities for the vertical list; with
        // nested scrolling off, the list scrolls together with its parent.
        adapter = new AdapterPurchaseDetail(processDetailData(shopDetailBean.getData().getIntroductions()));
        ll_purchase_detail.setAdapter(adapter);
        ll_purchase_detail.setNestedScrollingEnabled(false);

        // Seeds the favourite flag and icon from the server, so the first heart tap sends the
        // opposite request.
        is_collected = shopDetailBean.getData().isMyFavourite();
        if (shopDetailBean.getData().isMyFavourite()) {

            GlideApp.with(this).load(R.mipmap.icon_collected).into(iv_purchase_collected);
        } else {
            GlideApp.with(this).load(R.mipmap.icon_un_collected).into(iv_purchase_collected);
        }

        // Parameter names are joined with ";", so Color and Size give "Color;Size"; the sale key
        // names below are joined the same way.
        StringBuffer proParamName = new StringBuffer();
        for (int i = 0; i < shopDetailBean.getData().getParamPropKeyNames().size(); i++) {
            if (i == 0) {
                proParamName.append(shopDetailBean.getData().getParamPropKeyNames().get(i));
            } else {
                proParamName.append(";");
                proParamName.append(shopDetailBean.getData().getParamPropKeyNames().get(i));
            }
        }
        tv_purchase_param.setText(proParamName.toString());

        StringBuffer salePropKeyNames = new StringBuffer();
        for (int i = 0; i < shopDetailBean.getData().getSalePropKeyNames().size(); i++) {
            if (i == 0) {
                salePropKeyNames.append(shopDetailBean.getData().getSalePropKeyNames().get(i));
            } else {
                salePropKeyNames.append(";");
                salePropKeyNames.append(shopDetailBean.getData().getSalePropKeyNames().get(i));
            }
        }

        tv_purchase_selected.setText(salePropKeyNames.toString());
        // Seeds the default selection from product 0 in key order. list_id and list_name need one
        // entry per sale key, because tag taps call set at the key's index and set fails on a
        // shorter list.
        for (int i = 0; i < shopDetailBean.getData().getProducts().get(0).getSalePropValIds().size(); i++) {
                //默认选中第一种商品的属性
                list_name.add(shopDetailBean.getData().getProducts().get(0).getSalePropValNames().get(i));
                list_id.add(shopDetailBean.getData().getProducts().get(0).getSalePropValIds().get(i));


        }


    }

    private List<BaseEntity> processDetailData(List<ShopDetailBean.IntroductionsBean> introductions) {
        List<BaseEntity> list = new ArrayList<>();
        for (int i = 0; i < introductions.size(); i++) {
            // contentType 1 maps to entity type 1, and any other value maps to type 2.
            if (introductions.get(i).getContentType() == 1)
                list.add(new BaseEntity(1, introductions.get(i).getContent()));
            else
                list.add(new BaseEntity(2, introductions.get(i).getContent()));
        }
        return list;
    }

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, PurchaseDetailActivity.class);
        intent.putExtra("id", id);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, so the flag is added only then.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_purchase_detail;
    }


}
