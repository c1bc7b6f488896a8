/*
 * Shows the user's shopping cart and lets them change a line's quantity or spec, select lines,
 * check out, or delete lines. Valid lines come from the cart mylist endpoint, and invalid lines
 * sit in a list footer. Every change goes to the server first, and the fragment then reloads the
 * whole cart through getData, which resets the shown totals, instead of patching rows locally. The
 * text on tv_right_2 and tv_shopcart_commit also stores the mode: "编辑" means settle mode, where
 * selections add up to a money total, and "完成" means delete mode, where selections are counted.
 * Spec and quantity edits open a bottom popup whose choices go into the shared fields list_id,
 * list_param, chargeBean and attrsBean, and both popup variants reset these when they open.
 */
package com.example.zzproduct.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dl7.tag.TagLayout;
import com.dl7.tag.TagView;
import com.example.zzproduct.Adapter.shopcart.AdapterShopCartLose;
import com.example.zzproduct.Adapter.shopcart.AdapterShopCartMylist;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.BaseFragment;
import com.example.zzproduct.BaseFragmentActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.app.AppApplication;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.BaseBean;
import com.example.zzproduct.data.bean.ShopCartMyListBean;
import com.example.zzproduct.data.bean.ShopDetailBean;
import com.example.zzproduct.data.module.ChargeBean;
import com.example.zzproduct.data.module.ChargeModule;
import com.example.zzproduct.data.sent.EventMainCurrent;
import com.example.zzproduct.data.sent.RefreshShopcar;
import com.example.zzproduct.ui.activity.Order.CommitOrderListActivity;
import com.example.zzproduct.utils.AppUtil;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

public class FragmentShopCart extends BaseFragment {

    /**
     * Single shared instance handed out by newInstance; once it exists, every later call returns
     * this same object rather than a new fragment.
     */
    private static FragmentShopCart fragment;
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right_2)
    TextView tv_right_2;
    @BindView(R.id.rv_shopcart_mylist)
    RecyclerView rv_shopcart_mylist;
    @BindView(R.id.cb_all_check)
    CheckBox cb_all_check;
    @BindView(R.id.tv_total_num)
    TextView tv_total_num;
    @BindView(R.id.tv_shopcart_total)
    TextView tv_shopcart_total;
    @BindView(R.id.tv_shopcart_commit)
    TextView tv_shopcart_commit;
    @BindView(R.id.rl_shopcart_boom)
    RelativeLayout rl_shopcart_boom;
    @BindView(R.id.ll_total_money)
    LinearLayout ll_total_money;
    @BindView(R.id.tv_empty_shopcard)
    TextView tv_empty_shopcard;
    @BindView(R.id.iv_empty_shopcard)
    ImageView iv_empty_shopcard;
    @BindView(R.id.srl_shopcart)
    SwipeRefreshLayout srl_shopcart;
    @BindView(R.id.tv_goto_homepage)
    TextView tv_goto_homepage;

    /**
     * Footer that lists invalid cart lines; getFootView inflates it once and reuses it, rebuilding
     * its inner list adapter on each reload.
     */
    private View footView;
    /**
     * Product detail from the latest getAttrs reply; checkId reads it to turn the chosen sale
     * property values into a product id, so it must be set before a popup's confirm button is
     * pressed.
     */
    private ShopDetailBean shopDetailBean;
    /**
     * Holds one chosen sale property value id per sale property key, in key order, with "" meaning
     * that key has no choice yet; each popup opening sizes it.
     */
    private List<String> list_id = new ArrayList<>();
    /**
     * Values typed in the popup for the charge unit attrs, at the same index as the attr;
     * debounced text subscriptions fill it.
     */
    private List<String> list_param = new ArrayList<>();
    /**
     * Reused across popup openings and passed to changeData as the charge to send; once the popup
     * has values, its attrs list is attrsBean.
     */
    private ChargeBean chargeBean = new ChargeBean();
    private List<ChargeBean.AttrsBean> attrsBean = new ArrayList<>();
    /**
     * Latest cart reply that had rows; the row click handlers index its valid lines by adapter
     * position, which matches because processData keeps the reply's order.
     */
    private ShopCartMyListBean shopCartMyListBean = null;

    private AdapterShopCartMylist adapterShopCartMylist;
    private AdapterShopCartLose adapterShopCartLose;

    /**
     * SKU, FF and DD are the tags callers pass to getData; NOMAL and LOSE choose the branch in
     * processData.
     */
    private final String SKU = "SKU";
    private final String FF = "FF";
    private final String DD = "DD";
    private final String NOMAL = "NOMAL";
    private final String LOSE = "LOSE";

    public static FragmentShopCart newInstance() {
        if (fragment == null) {
            fragment = new FragmentShopCart();
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Body and toolbar layouts must be set before ButterKnife.bind, because the bound views are
     * looked up in getFragmentView; the list and click wiring come after, since they use those
     * views.
     */
    @Override
    public void initView() {
        super.initView();
        setBodyView(R.layout.fragment_fragment_shop_cart);
        setHeaderView(R.layout.view_my_toolbar);
        ButterKnife.bind(this, getFragmentView());
        iv_left.setVisibility(View.GONE);
        tv_title.setText("购物车");
        tv_right_2.setText("编辑");
        initRecycleView();
        initClick();
    }

    /**
     * Sets up the cart list, pull-to-refresh and the per-row actions; every row action ends in a
     * server update through changeData, either directly or from the spec popup.
     */
    private void initRecycleView() {
        rv_shopcart_mylist.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapterShopCartMylist = new AdapterShopCartMylist(this, new ArrayList<>());
        rv_shopcart_mylist.setAdapter(adapterShopCartMylist);
        srl_shopcart.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The RefreshShopcar post also reaches this fragment's own bus subscriber from
                // initClick, which calls getData() as well; the spinner is stopped at once instead
                // of waiting for a reply.
                getData(FF);
                RxBus.getDefault().post(new RefreshShopcar());
                srl_shopcart.setRefreshing(false);
                // A refresh returns to settle mode and clears the selection flag, totals and
                // counts, matching the unchecked rows the reload brings back.
                is_all_check = false;
                cb_all_check.setChecked(false);
                tv_right_2.setText("编辑");
                tv_shopcart_commit.setText("结算");
                adapterShopCartMylist.setNum(0);
                adapterShopCartMylist.setMoney(0.0);
                tv_total_num.setText("已选中商品0件");
                tv_shopcart_total.setText("0");
            }
        });
        adapterShopCartMylist.setOnItemChildClickListener((adapter, view, position) -> {
            // Each row's BaseEntity wraps a valid cart line; the handlers below change that bean
            // directly before calling the server.
            ShopCartMyListBean.DataBean.ValidDatasBean dataBean = (ShopCartMyListBean.DataBean.ValidDatasBean) ((BaseEntity) adapter.getData().get(position)).getData();
            switch (view.getId()) {
                // Changing the spec opens the popup without a quantity row, and the cart line
                // keeps its current buy count.
                case R.id.tv_add_shopcat_specs://规格
                    getAttrs(dataBean.getProductInfo().getId(), dataBean.getId(), dataBean.getBuyNum(), position);
                    break;
                // The re-select button opens the popup with a quantity row that starts at the line's
                // current count, and the count entered there replaces it.
                case R.id.tv_reset://重新计算价格
                    getAttrs(dataBean.getProductInfo().getId(), dataBean.getId(), position);
                    break;
                case R.id.rl_reduce://减少数量
                    // The count is compared as text, so only exactly "1" is refused here.
                    if (dataBean.getBuyNum().equals("1")) {
                        TShow.showShort("最少购买量为1，不能再少了!!!");
                    } else {
                        // The bean's count changes before the request is sent, e.g. "3" becomes
                        // "2"; changeData then sends it and reloads the cart whether or not the
                        // server accepts it.
                        dataBean.setBuyNum(Integer.valueOf(dataBean.getBuyNum()) - 1 + "");
                        // Passing the row bean as the last argument makes changeData copy the
                        // line's existing charge unit and attr values, so only the count changes.
                        changeData(position, shopCartMyListBean.getData().getValidDatas().get(position).getProduct().getId(), dataBean.getId(), dataBean.getBuyNum(), dataBean);
                    }
                    break;
                case R.id.rl_add://增加数量
                    // Example: "4" becomes "5"; the product id comes from the cached reply at the
                    // same position.
                    dataBean.setBuyNum(Integer.valueOf(dataBean.getBuyNum()) + 1 + "");
                    changeData(position, shopCartMyListBean.getData().getValidDatas().get(position).getProduct().getId(), dataBean.getId(), dataBean.getBuyNum(), dataBean);
                    break;
                case R.id.tv_buyNum://修改数量
                    // The dialog field takes digits only, and its trimmed text becomes the new
                    // count.
                    EditText et = new EditText(getContext());
                    et.setInputType(InputType.TYPE_CLASS_NUMBER);
                    et.setSingleLine();
                    new AlertDialog.Builder(getContext())
                            .setTitle("请输入你的内容").setView(et).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (!StringUtil.isBlank(et.getText().toString().trim())) {
                                        // Counts outside 1 to 99999 are refused with a message and
                                        // not sent; e.g. 0 and 100000 are refused, and 250 is
                                        // sent.
                                        if (Double.valueOf(et.getText().toString().trim()) < 1 || Double.valueOf(et.getText().toString()) > 99999) {
                                            TShow.showShort("商品数量不能少于1，大于99999");
                                            return;
                                        }
                                        dialog.dismiss();
                                        changeData(position, shopCartMyListBean.getData().getValidDatas().get(position).getProduct().getId(), dataBean.getId(), et.getText().toString().trim(), dataBean);
                                    } else {
                                        dismiss();
                                    }
                                }
                            }).setNegativeButton("取消", null).show();
                    break;
            }
        });
        // The adapter calls this after selection changes, passing the summed money and the
        // selected count; only the figure for the current mode is shown.
        adapterShopCartMylist.setGetShopcarMoney(new AdapterShopCartMylist.getTotalMoney() {
            @Override
            public void getMoney(double total, int item) {
                // The label "编辑" means settle mode, which shows money; any other label means
                // delete mode, which shows the count.
                if (tv_right_2.getText().toString().equals("编辑")) {
                    tv_shopcart_total.setText(String.valueOf(total));
                } else {
                    tv_total_num.setText("已选中商品" + String.valueOf(item) + "件");
                }
                // The adapter's all-checked state is copied into both the flag and the box, so
                // select-all follows taps on single rows.
                is_all_check = adapterShopCartMylist.isAllCheck();
                cb_all_check.setChecked(adapterShopCartMylist.isAllCheck());
            }
        });
    }

    /**
     * Price of one cart line: buy count times unit price times the charge unit amount. The amount
     * is AppUtil.formula applied to the line's attr values in order, or 1 when the charge unit has
     * no attrs. The price and amount are multiplied through AppUtil.doubleMult. Example: count 2,
     * price 10.5 and no attrs give 2 × 10.5 × 1 = 21.0.
     */
    public Double getMoney(ShopCartMyListBean.DataBean.ValidDatasBean validDatasBean) {
        ShopCartMyListBean.DataBean.ValidDatasBean.ProductBean productBean = validDatasBean.getProduct();
        ShopCartMyListBean.DataBean.ValidDatasBean.ProductInfoBean productInfoBean = validDatasBean.getProductInfo();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < productInfoBean.getChargeUnit().getAttrs().size(); i++) {
            list.add(productInfoBean.getChargeUnit().getAttrs().get(i).getAttrVal());
        }
        int buyNum = Integer.valueOf(validDatasBean.getBuyNum());
        double price = Double.valueOf(SPUtils.getString("HAS_VIP").equals("1") ? productBean.getPurchasePrice() : productBean.getVipPurchasePrice());
        double unit = productInfoBean.getChargeUnit().getAttrs().size() == 0 ? 1 : Double.valueOf(AppUtil.formula(productInfoBean.getChargeUnit().getFormula(), list));
        return buyNum * Double.valueOf(AppUtil.doubleMult(price, unit));
    }

    /**
     * Returns the invalid-lines footer. The view is inflated only once, but every call sets the
     * clear listener and builds a new AdapterShopCartLose from shopCartMyListBean, so this must
     * run after shopCartMyListBean holds the new reply.
     */
    private View getFootView() {
        if (footView == null) {
            footView = getActivity().getLayoutInflater().inflate(R.layout.item_shopcart_lose, null);
        }
        LinearLayout ll_shopcart_clear = footView.findViewById(R.id.ll_shopcart_clear);
        ll_shopcart_clear.setVisibility(View.VISIBLE);
        TextView tv_shopcart_clear = footView.findViewById(R.id.tv_shopcart_clear);
        tv_shopcart_clear.setOnClickListener(v -> {
            clearLoseShopcart();
        });
        RecyclerView rv_shopcart_lose = footView.findViewById(R.id.rv_shopcart_lose);
        rv_shopcart_lose.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapterShopCartLose = new AdapterShopCartLose(processData(LOSE, shopCartMyListBean.getData().getInvalidDatas()));
        rv_shopcart_lose.setAdapter(adapterShopCartLose);
        // Nested scrolling is turned off so the inner list scrolls together with the outer cart
        // list.
        rv_shopcart_lose.setNestedScrollingEnabled(false);
        return footView;
    }

    /**
     * Clears invalid lines on the server. Loading shows on subscribe; on success the reload in
     * getData hides it, and the failure paths hide it here.
     */
    private void clearLoseShopcart() {
        RxHttp.deleteForm("/zwx-product/shoppingcart/clear")
                .asObject(BaseBean.class)
                .doOnSubscribe(disposable -> show())
                .as(RxLife.asOnMain(this))
                .subscribe(baseBean -> {
                    // A reply counts as success only when both code 200 and the success flag hold.
                    if (baseBean.getCode() == 200 && baseBean.isSuccess()) {
                        getData(DD);
                    } else {
                        TShow.showShort("清空失败");
                        dismiss();
                    }
                }, (OnError) errorInfo -> {
                    dismiss();
                    TShow.showShort(errorInfo.getErrorMsg());
                });
    }


    @Override
    public void getData() {
        getData(FF);
    }

    /**
     * Popup content view shared by both popup variants; it is inflated on first use and then
     * reused, and each opening rebuilds the param rows inside it.
     */
    private View getView_purchase_selected;
    /**
     * The latest popup window; the popup buttons close it through this field, so it always points
     * at the most recent opening.
     */
    private Popup mPopup;

    //修改查询
    private void getAttrs(String productId, String shopId, String shop_num, int position) {
        // Loads the product's purchase detail, keeps it in shopDetailBean for checkId, then opens
        // the spec-change popup; an unsuccessful reply opens nothing.
        RxHttp.get("/zwx-product/productinfo/purchase/detail/" + productId)
                .asObject(ShopDetailBean.class)
                .doOnSubscribe(subscription -> {
                })
                .as(RxLife.asOnMain(this))
                .subscribe(res -> {
                    if (res.getCode() == 200 && res.isSuccess()) {
                        shopDetailBean = res;
                        // getView_purchase_selected is null only before the first popup, so the
                        // content is inflated once.
                        showViewBySelected(getView_purchase_selected, res, shopId, shop_num, position);
                    }
                }, e -> TShow.showShort(e.getMessage()));
    }

    //重置查询
    private void getAttrs(String productId, String shopId, int position) {
        // Same detail load as the overload above, but it opens the popup variant that has a
        // quantity row.
        RxHttp.get("/zwx-product/productinfo/purchase/detail/" + productId)
                .asObject(ShopDetailBean.class)
                .doOnSubscribe(subscription -> {
                })
                .as(RxLife.asOnMain(this))
                .subscribe(res -> {
                    if (res.getCode() == 200 && res.isSuccess()) {
                        shopDetailBean = res;
                        showViewBySelected(getView_purchase_selected, res, shopId, position);
                    }
                }, e -> TShow.showShort(e.getMessage()));
    }


    /**
     * This fills the shared popup view for a re-select with a new quantity. If no view is passed
     * in, it inflates a new one into getView_purchase_selected, and that field is what gets used
     * either way.
     */
    private void showViewBySelected(View view, ShopDetailBean shopDetailBean, String shopId, int position) {
        if (view == null) {
            getView_purchase_selected = getLayoutInflater().inflate(R.layout.popup_purchase_selected, null);
        }
        ImageView iv_purchase_header = getView_purchase_selected.findViewById(R.id.iv_purchase_header);
        // The image loads through the application context and gets corners rounded by 8 px.
        GlideApp.with(AppApplication.applictionContext).load(shopDetailBean.getData().getProductInfo().getImage()).apply(RequestOptions.bitmapTransform(new RoundedCorners(8))).into(iv_purchase_header);
        TextView tv_price = getView_purchase_selected.findViewById(R.id.tv_price);
        // Shows the minimum purchase price, a "/" and the charge unit name; e.g. 12.5 and "m" give
        // "12.5/m".
        tv_price.setText(shopDetailBean.getData().getProductInfo().getMinPurchasePrice() + "/" + shopDetailBean.getData().getProductInfo().getChargeUnit().getChargeUnitName());

        TextView tv_add_shopcar = getView_purchase_selected.findViewById(R.id.tv_add_shopcar);
        TextView tv_buy = getView_purchase_selected.findViewById(R.id.tv_buy);
        LinearLayout ll_buy_num = getView_purchase_selected.findViewById(R.id.ll_buy_num);
        ll_buy_num.setVisibility(View.VISIBLE);
        FrameLayout rl_reduce = getView_purchase_selected.findViewById(R.id.rl_reduce);
        EditText et_buyNum = getView_purchase_selected.findViewById(R.id.et_buyNum);
        FrameLayout rl_add = getView_purchase_selected.findViewById(R.id.rl_add);

        // The quantity starts at the count the cart line currently holds.
        et_buyNum.setText(((ShopCartMyListBean.DataBean.ValidDatasBean) adapterShopCartMylist.getData().get(position).getData()).getBuyNum());
        tv_add_shopcar.setVisibility(View.VISIBLE);
        tv_buy.setVisibility(View.VISIBLE);
        tv_add_shopcar.setBackgroundColor(getResources().getColor(R.color.sub_color));
        tv_add_shopcar.setText("取消");
        tv_buy.setText("修改");
        LinearLayout ll_purchase_selected_param = getView_purchase_selected.findViewById(R.id.ll_purchase_selected_param);
        // Old rows are removed first, because the content view is reused across openings.
        ll_purchase_selected_param.removeAllViews();
        // Each opening starts list_id with one blank slot per sale property key, and list_param empty.
        list_id.clear();
        list_param.clear();
        for (int i = 0; i < shopDetailBean.getData().getSalePropKeyNames().size(); i++) {
            list_id.add("");
        }
        // One tag row per sale property key. For key i, the distinct value names across products
        // are listed in first-seen order, and the id from the first product with each name is kept
        // at the same index. Example: products (Red,S), (Red,M), (Blue,S) give the tags Red, Blue
        // for key 0 and S, M for key 1.
        for (int i = 0; i < shopDetailBean.getData().getSalePropKeyNames().size(); i++) {

            View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.popup_purchase_selected_param_item, ll_purchase_selected_param, false);
            TextView tv_purchase_param_title = view2.findViewById(R.id.tv_purchase_param_title);
            tv_purchase_param_title.setText(shopDetailBean.getData().getSalePropKeyNames().get(i));
            TagLayout tl_purchase_param = view2.findViewById(R.id.tl_purchase_param);
            List<String> other_list = new ArrayList<>();
            List<String> tag_list_ids = new ArrayList<>();
            other_list.clear();
            tag_list_ids.clear();
            for (int a = 0; a < shopDetailBean.getData().getProducts().size(); a++) {
                if (a == 0) {
                    other_list.add(shopDetailBean.getData().getProducts().get(a).getSalePropValNames().get(i));
                    tag_list_ids.add(shopDetailBean.getData().getProducts().get(a).getSalePropValIds().get(i));
                } else {
                    if (!other_list.contains(shopDetailBean.getData().getProducts().get(a).getSalePropValNames().get(i))) {
                        other_list.add(shopDetailBean.getData().getProducts().get(a).getSalePropValNames().get(i));
                        tag_list_ids.add(shopDetailBean.getData().getProducts().get(a).getSalePropValIds().get(i));

                    }
                }
            }
            tl_purchase_param.setTags(other_list);
            // keyIndex captures i for the listener; checking a tag stores that tag's id at this
            // key, and unchecking puts the blank slot back.
            final int keyIndex = i;
            tl_purchase_param.setTagCheckListener(new TagView.OnTagCheckListener() {
                @Override
                public void onTagCheck(int position, String text, boolean isChecked) {
                    if (isChecked) {
                        list_id.set(keyIndex, tag_list_ids.get(position));
                    } else {
                        list_id.set(keyIndex, "");
                    }
                }
            });
            ll_purchase_selected_param.addView(view2);
        }
        // One input row per charge unit attr, showing the attr's name and its unit name.
        for (int i = 0; i < shopDetailBean.getData().getProductInfo().getChargeUnit().getAttrs().size(); i++) {
            View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.popup_purchase_selected_param_item2, ll_purchase_selected_param, false);
            TextView tv_title = view2.findViewById(R.id.tv_title);
            TextView tv_unit = view2.findViewById(R.id.tv_unit);
            tv_title.setText(shopDetailBean.getData().getProductInfo().getChargeUnit().getAttrs().get(i).getAttrName());
            tv_unit.setText(shopDetailBean.getData().getProductInfo().getChargeUnit().getAttrs().get(i).getAttrUnitName());
            EditText et_value = view2.findViewById(R.id.et_value);
            et_value.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2), new NumberInputFilter(5)});
            final int attrIndex = i;
            // Typed values reach list_param on the main thread 500 ms after the last change.
            Disposable d = RxTextView.textChanges(et_value).debounce(500, TimeUnit.MILLISECONDS) //防抖，延时发送
                    .observeOn(AndroidSchedulers.mainThread()) //在主线程处理
                    .map(CharSequence::toString).subscribe(s -> {
                        try {
                            // The first value for an index is added when set finds no slot there;
                            // e.g. with list_param empty, a value for attr 0 is inserted at 0.
                            list_param.set(attrIndex, s);
                        } catch (IndexOutOfBoundsException exception) {
                            list_param.add(attrIndex, s);
                        }
                    }, e -> TShow.showShort(e.getMessage()));
            ((BaseFragmentActivity) getActivity()).addDisposable(d);
            ll_purchase_selected_param.addView(view2);
        }
        rl_add.setOnClickListener(view1 -> {
            // A cleared field counts as 0, so + gives 1.
            et_buyNum.setText(String.valueOf((StringUtil.isBlank(et_buyNum.getText().toString()) ? 0 : Integer.valueOf(et_buyNum.getText().toString().trim())) + 1));
        });
        et_buyNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank text is allowed while typing; any value below 1 is replaced by "1", and
                // the cursor moves to the end.
                if (!StringUtil.isBlank(s.toString())) {
                    if (Integer.valueOf(s.toString()) < 1) {
                        TShow.showShort("数量不能少于1");
                        et_buyNum.setText("1");
                        et_buyNum.setSelection(et_buyNum.getText().toString().trim().length());
                    }
                }
            }
        });
        rl_reduce.setOnClickListener(v -> {
            // A cleared field counts as 0, so it gets the same message as 1.
            int num = StringUtil.isBlank(et_buyNum.getText().toString()) ? 0 : Integer.valueOf(et_buyNum.getText().toString().trim());
            // Example: 2 becomes 1, while 1 stays as it is and shows the message.
            if (num < 2) {
                TShow.showShort("数量不能少于1");
            } else {
                num = num - 1;
                et_buyNum.setText(String.valueOf(num));

            }
        });
        tv_add_shopcar.setOnClickListener(v -> {
            // Cancel only closes the popup; nothing is sent, and the shared selection lists keep
            // their values until the next opening clears them.
            mPopup.dismiss();
        });
        // Confirms the re-select: finds the product from the chosen tags, builds the charge from
        // the typed attrs, checks the quantity, then sends everything through changeData and
        // closes the popup.
        tv_buy.setOnClickListener(v -> {
            String product_id = checkId(list_id);
            if (product_id == null) {
                TShow.showShort("标签属性不能为空");
                return;
            }
            chargeBean.setChargeUnitId(shopDetailBean.getData().getProductInfo().getChargeUnit().getChargeUnitId());
            // With no charge unit attrs, any attrs left in the shared chargeBean from an earlier
            // opening are cleared so that none are sent.
            if (shopDetailBean.getData().getProductInfo().getChargeUnit().getAttrs().size() == 0||list_param == null) {
                if(chargeBean.getAttrs()!=null){
                    chargeBean.getAttrs().clear();
                }
            } else {
                // attrsBean is reused, so it is emptied before the typed values are checked and
                // copied in, in order.
                attrsBean.clear();
                if (list_param != null) {
                    for (int i = 0; i < list_param.size(); i++) {
                        // Each typed value must be non-blank and between 0.01 and 99999; e.g. "0"
                        // fails and "2.5" passes. The message names the attr at the same index, so
                        // list_param must keep the charge unit's attr order.
                        if (StringUtil.isBlank(list_param.get(i))) {
                            TShow.showShort("请输入正确的" + shopDetailBean.getData().getProductInfo().getChargeUnit().getAttrs().get(i).getAttrName());
                            return;
                        } else {
                            if (Double.valueOf(list_param.get(i)) < 0.01 || Double.valueOf(list_param.get(i)) > 99999) {
                                TShow.showShort(shopDetailBean.getData().getProductInfo().getChargeUnit().getAttrs().get(i).getAttrName() + "要大于0.01少于99999");
                                return;
                            }
                            ChargeBean.AttrsBean value1 = new ChargeBean.AttrsBean();
                            value1.setAttrVal(list_param.get(i));
                            attrsBean.add(value1);
                        }
                    }
                    chargeBean.setAttrs(attrsBean);
                }
            }

            // An empty or "0" quantity is refused here.
            if (et_buyNum.length() == 0 || et_buyNum.getText().toString().equals("0")) {
                TShow.showShort("数量不能为空或者0");
                return;
            }

            // chargeBean is passed as the object argument, so changeData builds the charge from
            // the popup and not from the cart line.
            changeData(position, product_id, shopId, et_buyNum.getText().toString().trim(), chargeBean);
            mPopup.dismiss();
        });
        // Shows the content as a full-width popup at the bottom of the activity's decor view; each
        // opening replaces mPopup.
        mPopup = T.showPopuWindow(getView_purchase_selected, getActivity().getWindow().getDecorView(), WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);


    }

    /**
     * This opens the popup for a spec change. The quantity row is hidden and shop_num, the line's
     * current count, is sent unchanged. Unlike the other variant, it does not check the 0.01–99999
     * range on attr values, and it installs no attr input rows.
     */
    private void showViewBySelected(View view, ShopDetailBean shopDetailBean, String shopId, String shop_num, int position) {
        if (view == null) {
            getView_purchase_selected = getLayoutInflater().inflate(R.layout.popup_purchase_selected, null);
        }
        ImageView iv_purchase_header = getView_purchase_selected.findViewById(R.id.iv_purchase_header);
        GlideApp.with(AppApplication.applictionContext).load(shopDetailBean.getData().getProductInfo().getImage()).apply(RequestOptions.bitmapTransform(new RoundedCorners(8))).into(iv_purchase_header);
        TextView tv_price = getView_purchase_selected.findViewById(R.id.tv_price);
        tv_price.setText(shopDetailBean.getData().getProductInfo().getMinPurchasePrice() + "/" + shopDetailBean.getData().getProductInfo().getChargeUnit().getChargeUnitName());

        TextView tv_add_shopcar = getView_purchase_selected.findViewById(R.id.tv_add_shopcar);
        TextView tv_buy = getView_purchase_selected.findViewById(R.id.tv_buy);
        LinearLayout ll_buy_num = getView_purchase_selected.findViewById(R.id.ll_buy_num);
        ll_buy_num.setVisibility(View.GONE);
        tv_add_shopcar.setVisibility(View.VISIBLE);
        tv_buy.setVisibility(View.VISIBLE);
        tv_add_shopcar.setBackgroundColor(getResources().getColor(R.color.sub_color));
        tv_add_shopcar.setText("取消");
        tv_buy.setText("修改");
        LinearLayout ll_purchase_selected_param = getView_purchase_selected.findViewById(R.id.ll_purchase_selected_param);
        ll_purchase_selected_param.removeAllViews();
        // Like the other variant, this starts list_id and list_param from empty.
        list_id.clear();
        list_param.clear();
        for (int i = 0; i < shopDetailBean.getData().getSalePropKeyNames().size(); i++) {
            list_id.add("");
        }
        // Tag rows and their listeners are built the same way as in the re-select popup, so
        // checkId works the same here.
        for (int i = 0; i < shopDetailBean.getData().getSalePropKeyNames().size(); i++) {

            View view2 = LayoutInflater.from(getContext()).inflate(R.layout.popup_purchase_selected_param_item, ll_purchase_selected_param, false);
            TextView tv_purchase_param_title = view2.findViewById(R.id.tv_purchase_param_title);
            tv_purchase_param_title.setText(shopDetailBean.getData().getSalePropKeyNames().get(i));
            TagLayout tl_purchase_param = view2.findViewById(R.id.tl_purchase_param);
            List<String> other_list = new ArrayList<>();
            List<String> tag_list_ids = new ArrayList<>();
            other_list.clear();
            tag_list_ids.clear();
            for (int a = 0; a < shopDetailBean.getData().getProducts().size(); a++) {
                if (a == 0) {
                    other_list.add(shopDetailBean.getData().getProducts().get(a).getSalePropValNames().get(i));
                    tag_list_ids.add(shopDetailBean.getData().getProducts().get(a).getSalePropValIds().get(i));
                } else {
                    if (!other_list.contains(shopDetailBean.getData().getProducts().get(a).getSalePropValNames().get(i))) {
                        other_list.add(shopDetailBean.getData().getProducts().get(a).getSalePropValNames().get(i));
                        tag_list_ids.add(shopDetailBean.getData().getProducts().get(a).getSalePropValIds().get(i));

                    }
                }
            }
            tl_purchase_param.setTags(other_list);
            final int keyIndex = i;
            tl_purchase_param.setTagCheckListener(new TagView.OnTagCheckListener() {
                @Override
                public void onTagCheck(int position, String text, boolean isChecked) {
                    if (isChecked) {
                        list_id.set(keyIndex, tag_list_ids.get(position));
                    } else {
                        list_id.set(keyIndex, "");
                    }
                }
            });
            ll_purchase_selected_param.addView(view2);
        }

        // Confirms the spec change: finds the product from the chosen tags, copies any values in
        // list_param into chargeBean, and resends the line with its current count shop_num.
        tv_buy.setOnClickListener(v -> {
            String product_id = checkId(list_id);
            if (product_id == null) {
                TShow.showShort("标签属性不能为空");
                return;
            }
            chargeBean.setChargeUnitId(shopDetailBean.getData().getProductInfo().getChargeUnit().getChargeUnitId());
            if (shopDetailBean.getData().getProductInfo().getChargeUnit().getAttrs().size() == 0||list_param == null) {
                if(chargeBean.getAttrs()!=null){
                    chargeBean.getAttrs().clear();
                }
            } else {
                attrsBean.clear();
                if (list_param != null) {
                    for (int i = 0; i < list_param.size(); i++) {
                        if (StringUtil.isBlank(list_param.get(i))) {
                            TShow.showShort("请输入正确的" + shopDetailBean.getData().getProductInfo().getChargeUnit().getAttrs().get(i).getAttrName());
                            return;
                        } else {
                            ChargeBean.AttrsBean value1 = new ChargeBean.AttrsBean();
                            value1.setAttrVal(list_param.get(i));
                            attrsBean.add(value1);
                        }
                    }
                    chargeBean.setAttrs(attrsBean);
                }
            }
            changeData(position, product_id, shopId, shop_num, chargeBean);
            mPopup.dismiss();
        });
        tv_add_shopcar.setOnClickListener(v -> {
            mPopup.dismiss();
        });
        mPopup = T.showPopuWindow(getView_purchase_selected, getActivity().getWindow().getDecorView(), WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);


    }

    /**
     * Maps the chosen sale property value ids to a product id. With no sale property keys, the
     * first product's id is returned. Otherwise it returns the id of the first product for which
     * AppUtil.isList accepts the chosen ids against that product's ids, or null, which both
     * callers report as missing tag choices.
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

    //更新商品
    public void changeData(int position, String id_product, String cartId, String buy_num, Object o) {
        // Callers pass either a cart line bean, whose existing charge is sent again, or a
        // ChargeBean from the popup; the matching local below is set from it.
        ShopCartMyListBean.DataBean.ValidDatasBean validDatasBean = null;
        ChargeBean chargeBean = null;
        if (o instanceof ShopCartMyListBean.DataBean.ValidDatasBean) {
            validDatasBean = (ShopCartMyListBean.DataBean.ValidDatasBean) o;
        }
        if (o instanceof ChargeBean) {
            chargeBean = (ChargeBean) o;
        }
        // A blank product id or count falls back to the cart line's own values.
        if (StringUtil.isBlank(id_product)) {
            id_product = validDatasBean.getProduct().getId();
        }
        if (StringUtil.isBlank(buy_num)) {
            buy_num = validDatasBean.getBuyNum();
        }

        // charge2 ends up holding the Charge built from whichever object was passed, and that
        // Charge is what the request sends.
        ChargeModule.Charge charge2 = null;
        if (validDatasBean != null) {
            ChargeModule chargeModule = new ChargeModule();
            ChargeModule.Charge charge = new ChargeModule.Charge();
            charge.setChargeUnitId(validDatasBean.getProductInfo().getChargeUnit().getChargeUnitId());
            List<ChargeModule.Charge.Attrs> attrsList = new ArrayList<>();
            for (int i = 0; i < validDatasBean.getProductInfo().getChargeUnit().getAttrs().size(); i++) {
                ChargeModule.Charge.Attrs attrs = new ChargeModule.Charge.Attrs();
                attrs.setAttrVal(validDatasBean.getProductInfo().getChargeUnit().getAttrs().get(i).getAttrVal());
                attrsList.add(attrs);
            }
            charge.setAttrs(attrsList);
            chargeModule.setCharge(charge);
            charge2 = charge;
        }
        if (chargeBean != null) {
            ChargeModule chargeModule = new ChargeModule();
            ChargeModule.Charge charge = new ChargeModule.Charge();
            // The popup's charge unit id is converted with Long.valueOf; its attrs are copied only
            // when the list exists.
            charge.setChargeUnitId(Long.valueOf(chargeBean.getChargeUnitId()));
            if(chargeBean.getAttrs()!=null){
                List<ChargeModule.Charge.Attrs> attrsList = new ArrayList<>();
                for (int i = 0; i < chargeBean.getAttrs().size(); i++) {
                    ChargeModule.Charge.Attrs attrs = new ChargeModule.Charge.Attrs();
                    attrs.setAttrVal(chargeBean.getAttrs().get(i).getAttrVal());
                    attrsList.add(attrs);
                }
                charge.setAttrs(attrsList);
            }
            chargeModule.setCharge(charge);
            charge2 = charge;
        }
        // Posts the line as JSON to the settle endpoint: cart id, product id, count and charge.
        RxHttp.postJson("/zwx-product/shoppingcart/settle")
                .add("id", cartId)
                .add("productId", id_product)
                .add("buyNum", buy_num)
                .add("charge", charge2)
                .asObject(BaseBean.class)
                .doOnSubscribe(subscription -> {
                })
                .as(RxLife.asOnMain(this))
                .subscribe(res -> {
                    if (res.getCode() == 200 && res.isSuccess()) {
                        // On success the adapter's money and the select-all box are reset before
                        // the reload, because the reloaded rows come back unchecked.
                        adapterShopCartMylist.clearMoney();
                        cb_all_check.setChecked(false);
                        adapterShopCartMylist.setMoney(0.0);
                        getData(SKU);
                    } else {
                        // The row may already show the refused count, so the cart is reloaded.
                        TShow.showShort("修改失败");
                        getData(SKU);
                    }

                }, e -> TShow.showShort(e.getMessage()));
    }

    //加载商品列表
    public void getData(String type) {
        // Reloads the whole cart, and every other action ends here. Loading shows on subscribe and
        // is hidden on any reply or error.
        RxHttp.get("/zwx-product/shoppingcart/mylist").tag(this)
                .asObject(ShopCartMyListBean.class)
                .doOnSubscribe(subscription -> show())
                .as(RxLife.asOnMain(this))
                .subscribe(res -> {
                    dismiss();
                    if (res.getCode() == 200 && res.isSuccess()) {

                        // When there are no lines at all, the empty-state views replace the list,
                        // the bottom bar and the edit label; shopCartMyListBean is replaced only
                        // when the cart has lines.
                        if (res.getData().getInvalidDatas().size() == 0 && res.getData().getValidDatas().size() == 0) {
                            tv_goto_homepage.setVisibility(View.VISIBLE);
                            iv_empty_shopcard.setVisibility(View.VISIBLE);
                            tv_empty_shopcard.setVisibility(View.VISIBLE);
                            rv_shopcart_mylist.setVisibility(View.GONE);
                            rl_shopcart_boom.setVisibility(View.GONE);
                            tv_right_2.setVisibility(View.GONE);
                        } else {
                            tv_goto_homepage.setVisibility(View.GONE);
                            iv_empty_shopcard.setVisibility(View.GONE);
                            tv_empty_shopcard.setVisibility(View.GONE);
                            rv_shopcart_mylist.setVisibility(View.VISIBLE);
                            rl_shopcart_boom.setVisibility(View.VISIBLE);
                            tv_right_2.setVisibility(View.VISIBLE);
                            this.shopCartMyListBean = res;
                            // An empty valid list clears the adapter; the footer is always removed
                            // first, so reloads never add a second one.
                            if (res.getData().getValidDatas().size() == 0) {
                                adapterShopCartMylist.setNewData(null);
                            } else {
                                adapterShopCartMylist.setNewData(processData(NOMAL, res.getData().getValidDatas()));
                            }
                            if (res.getData().getInvalidDatas().size() == 0) {
                                adapterShopCartMylist.removeAllFooterView();
                            } else {
                                adapterShopCartMylist.removeAllFooterView();
                                adapterShopCartMylist.addFooterView(getFootView());
                            }
                        }
                        // The shown total, and the adapter's running total and count, go back to 0
                        // after every successful reload, since no rows come back checked.
                        tv_shopcart_total.setText("0");
                        adapterShopCartMylist.setMoney(0.0);
                        adapterShopCartMylist.setNum(0);
                    } else {
                        // An unsuccessful reply shows the server message and leaves the current
                        // list unchanged.
                        TShow.showShort(res.getMsg());
                    }
                }, (OnError) errorInfo -> {
                    TShow.showShort(errorInfo.getErrorMsg());
                    dismiss();
                });
    }

    /**
     * Tracks whether select-all is on; box clicks toggle it, and mode switches, refresh and the
     * adapter's money callback reset it.
     */
    private boolean is_all_check = false;

    /**
     * Wires the bus refresh and the toolbar, select-all, commit and go-home clicks. Each
     * subscription goes to the activity's disposables, so this needs the fragment attached to a
     * BaseFragmentActivity.
     */
    public void initClick() {
        ((BaseFragmentActivity) getActivity()).addDisposable(RxBus.getDefault().toObservable(RefreshShopcar.class).subscribe(refreshShopcar -> getData()));

        ((BaseFragmentActivity) getActivity()).addDisposable(RxView.clicks(cb_all_check).subscribe(o -> {
            // Both branches flip the flag and push it to every row, so each click toggles the
            // selection.
            if (is_all_check) {
                is_all_check = !is_all_check;
                adapterShopCartMylist.setAllChecked(is_all_check);
            } else {
                is_all_check = !is_all_check;
                adapterShopCartMylist.setAllChecked(is_all_check);
            }
            if (shopCartMyListBean.getData().getValidDatas().size() != 0) {
                if (is_all_check) {
                    // In settle mode the total adds adapter.getTotalMoney for lines with status 1
                    // only; e.g. status-1 lines worth 21.0 and 9.5 give 30.5.
                    if (tv_right_2.getText().toString().equals("编辑")) {
                        Double total = 0.0;
                        for (int i = 0; i < shopCartMyListBean.getData().getValidDatas().size(); i++) {
                            if (shopCartMyListBean.getData().getValidDatas().get(i).getStatus() == 1) {
                                total = total + adapterShopCartMylist.getTotalMoney(shopCartMyListBean.getData().getValidDatas().get(i));
                            }
                        }
                        adapterShopCartMylist.setMoney(total);
                        tv_shopcart_total.setText(total.toString());
                    } else {
                        // In delete mode only lines with status 1 are counted; e.g. three lines,
                        // one of them with status 0, give 2.
                        int item = 0;
                        for (int i = 0; i < shopCartMyListBean.getData().getValidDatas().size(); i++) {
                            if (shopCartMyListBean.getData().getValidDatas().get(i).getStatus() == 1) {
                                item++;
                            }
                        }
                        adapterShopCartMylist.setNum(item);
                        tv_total_num.setText("已选中商品" + item + "件");
                    }

                } else {
                    adapterShopCartMylist.setMoney(0.0);
                    adapterShopCartMylist.setNum(0);
                    tv_shopcart_total.setText("0");
                    tv_total_num.setText("已选中商品0件");
                }

            } else {
                adapterShopCartMylist.setMoney(0.0);
                tv_shopcart_total.setText("0");
            }
        }));
        ((BaseFragmentActivity) getActivity()).addDisposable(RxView.clicks(tv_right_2).subscribe(o -> {
            // Switching modes swaps both button texts, which the other handlers read as state,
            // clears the selection, and zeroes the figure for the new mode.
            if (tv_right_2.getText().toString().equals("编辑")) {
                tv_right_2.setText("完成");
                tv_shopcart_commit.setText("删除");
                cb_all_check.setChecked(false);
                is_all_check = false;
                adapterShopCartMylist.setAllChecked(is_all_check);
                ll_total_money.setVisibility(View.GONE);
                tv_total_num.setVisibility(View.VISIBLE);
                tv_total_num.setText("已选中商品0件");
                adapterShopCartMylist.setNum(0);
            } else {
                tv_right_2.setText("编辑");
                tv_shopcart_commit.setText("结算");
                cb_all_check.setChecked(false);
                is_all_check = false;
                adapterShopCartMylist.setAllChecked(is_all_check);
                ll_total_money.setVisibility(View.VISIBLE);
                tv_total_num.setVisibility(View.GONE);
                tv_shopcart_total.setText("0");
                adapterShopCartMylist.setMoney(0.0);
            }
        }));
        ((BaseFragmentActivity) getActivity()).addDisposable(RxView.clicks(tv_shopcart_commit).subscribe(o -> {
            // The commit button's text chooses the action. Settle opens the order screen with the
            // checked status-1 lines and the shown total. Delete removes the checked status-1
            // lines. Both act only when the adapter reports at least one checked row.
            if (tv_shopcart_commit.getText().toString().equals("结算")) {
                if (adapterShopCartMylist.isOneCheck()) {
                    CommitOrderListActivity.start(getContext(), joinValidDatas(), tv_shopcart_total.getText().toString());
                } else {
                    TShow.showShort("请先选择商品");
                }
            } else {
                if (adapterShopCartMylist.isOneCheck()) {
                    DeleteShop(DeleteId());
                } else {
                    TShow.showShort("请先选择商品");
                }
            }
        }));
        ((BaseFragmentActivity) getActivity()).addDisposable(RxView.clicks(tv_goto_homepage).subscribe(o -> {
            // Posts EventMainCurrent with 0 on EventBus; the cart does nothing else here.
            EventBus.getDefault().post(new EventMainCurrent(0));
        }));
    }

    //删除商品
    private void DeleteShop(String ids) {
        // Deletes the given comma-joined cart ids. On success RefreshShopcar is posted, and this
        // fragment's own bus subscriber then reloads the cart.
        RxHttp.deleteForm("/zwx-product/shoppingcart/remove")
                .add("ids", ids)
                .asObject(BaseBean.class)
                .doOnSubscribe(subscription -> show())
                .as(RxLife.asOnMain(this))
                .subscribe(res -> {
                    dismiss();
                    if (res.isSuccess() && res.getCode() == 200) {
                        TShow.showShort("删除成功");
                        RxBus.getDefault().post(new RefreshShopcar());
                    } else {
                        TShow.showShort("删除失败");
                    }

                }, new FragmentShopCartErrorHandler(this));
    }

    /**
     * Hides the loading indicator and shows the error text; it has package visibility, so other
     * classes in this package can call it.
     */
    void onDeleteShopError(ErrorInfo errorInfo) {
        dismiss();
        TShow.showShort(errorInfo.getErrorMsg());
    }

    /**
     * Joins the ids of checked rows with status 1, separated by commas; a comma is added only
     * after something has been appended. Example: checked 11 (status 1), 12 (status 0) and 13
     * (status 1) give "11,13"; with nothing that qualifies, the result is "".
     */
    public String DeleteId() {
        StringBuilder stringBuffer = new StringBuilder();
        List<BaseEntity> list = adapterShopCartMylist.getData();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck()) {
                ShopCartMyListBean.DataBean.ValidDatasBean validDatasBean = (ShopCartMyListBean.DataBean.ValidDatasBean) list.get(i).getData();
                if (stringBuffer.length() == 0) {
                    if (validDatasBean.getStatus() == 1) {
                        stringBuffer.append(validDatasBean.getId());
                    }
                } else {
                    if (validDatasBean.getStatus() == 1) {
                        stringBuffer.append(",");
                        stringBuffer.append(validDatasBean.getId());
                    }
                }
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Collects the checked status-1 lines in list order for checkout, using the same filter as
     * DeleteId.
     */
    public List<ShopCartMyListBean.DataBean.ValidDatasBean> joinValidDatas() {
        List<ShopCartMyListBean.DataBean.ValidDatasBean> validDatasList = new ArrayList<>();
        List<BaseEntity> list = adapterShopCartMylist.getData();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck()) {
                ShopCartMyListBean.DataBean.ValidDatasBean validDatasBean = (ShopCartMyListBean.DataBean.ValidDatasBean) list.get(i).getData();
                if (validDatasBean.getStatus() == 1) {
                    validDatasList.add(validDatasBean);
                }
            }
        }
        return validDatasList;
    }

    /**
     * Wraps beans as BaseEntity rows: NOMAL gives item type 1 for valid lines and LOSE gives type
     * 2 for invalid lines. data must be the matching list, because the casts are unchecked. Any
     * other type returns null.
     */
    public List<BaseEntity> processData(String type, Object data) {
        if (type.equals(NOMAL)) {
            List<BaseEntity> nomalList = new ArrayList<>();
            List<ShopCartMyListBean.DataBean.ValidDatasBean> validDatasList = (List<ShopCartMyListBean.DataBean.ValidDatasBean>) data;
            for (int i = 0; i < validDatasList.size(); i++) {
                nomalList.add(new BaseEntity(1, validDatasList.get(i)));
            }
            return nomalList;
        } else if (type.equals(LOSE)) {
            List<BaseEntity> loseList = new ArrayList<>();
            List<ShopCartMyListBean.DataBean.InvalidDatasBean> invalidDatasList = (List<ShopCartMyListBean.DataBean.InvalidDatasBean>) data;
            for (int i = 0; i < invalidDatasList.size(); i++) {
                loseList.add(new BaseEntity(2, invalidDatasList.get(i)));
            }
            return loseList;
        }
        return null;
    }
}
