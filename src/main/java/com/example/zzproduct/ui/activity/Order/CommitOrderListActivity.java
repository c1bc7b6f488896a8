/*
 * Builds and submits a purchase order from a list of cart lines. initView takes the lines from
 * lines(), adds each line's price from getMoney into total, and shows the lines and a coupon list.
 * initData loads the address list and asks apprisePurchase for usable coupons, describing the
 * order with getModule. Per-line remarks and the chosen address and coupon live in fields that
 * getModule reads, so the same kind of order body goes both to the coupon lookup and to order
 * creation. commit posts it to bizsalesorder_create; on success it posts RefreshShopcar on RxBus
 * and opens PayOrdersActivity.
 */
package com.example.zzproduct.ui.activity.Order;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zzproduct.Adapter.coupon.AdapterOrderCoupon;
import com.example.zzproduct.Adapter.orders.AdapterOrderList;
import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.ServerApi;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.data.bean.AddressBean;
import com.example.zzproduct.data.bean.ApprisePurchaseBean;
import com.example.zzproduct.data.bean.CommitOrderBean;
import com.example.zzproduct.data.bean.ShopCartMyListBean;
import com.example.zzproduct.data.module.OrderListModule;
import com.example.zzproduct.data.sent.RefreshShopcar;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.RxBus;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.TShow;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import butterknife.BindView;
import rxhttp.wrapper.param.RxHttp;

/**
 * Desc 确认订单: 购物车勾选的商品 (CommitOrderActivity 为详情页立即购买的一件商品)
 */
public class CommitOrderListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_address_name)
    TextView tv_address_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.rv_order_list)
    RecyclerView rv_order_list;
    @BindView(R.id.rv_coupon)
    RecyclerView rv_coupon;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_commit)
    TextView tv_commit;

    /**
     * The lines being ordered; set once from lines() in initView and indexed in step with remarks
     * and with the order adapter's positions.
     */
    List<ShopCartMyListBean.DataBean.ValidDatasBean> list;
    /**
     * One remark per line, null until the user confirms the remark dialog for that line.
     */
    String[] remarks;
    /**
     * addressId stays null until the address list returns a non-empty result, and commit refuses
     * to send while it is null; couponId is null whenever no coupon is chosen.
     */
    String addressId, couponId;
    /**
     * total is the sum of the line prices; discount is the chosen coupon's amount, and zero for
     * the no-coupon row.
     */
    BigDecimal total = BigDecimal.ZERO, discount = BigDecimal.ZERO;
    AdapterOrderCoupon adapterOrderCoupon = new AdapterOrderCoupon(new ArrayList<>());

    /**
     * The list is copied into an ArrayList so it can travel as a Serializable extra under "list".
     */
    public static void start(Context context, List<ShopCartMyListBean.DataBean.ValidDatasBean> list, String total) {
        context.startActivity(new Intent(context, CommitOrderListActivity.class)
                .putExtra("list", new ArrayList<>(list))
                .putExtra("total", total));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_commit_order;
    }

    @SuppressWarnings("unchecked")
    List<ShopCartMyListBean.DataBean.ValidDatasBean> lines() {
        return (List<ShopCartMyListBean.DataBean.ValidDatasBean>) getIntent().getSerializableExtra("list");
    }

    @Override
    public void initView() {
        tv_title.setText("确认订单");
        list = lines();
        remarks = new String[list.size()];
        List<BaseEntity> entities = new ArrayList<>();
        // Each line becomes one adapter entry in the same order, so adapter position i matches
        // index i in list and in remarks.
        for (ShopCartMyListBean.DataBean.ValidDatasBean bean : list) {
            entities.add(new BaseEntity<>(1, bean));
            total = total.add(getMoney(bean));
        }
        AdapterOrderList adapterOrderList = new AdapterOrderList(entities);
        rv_order_list.setLayoutManager(new LinearLayoutManager(this));
        rv_order_list.setAdapter(adapterOrderList);
        rv_coupon.setLayoutManager(new LinearLayoutManager(this));
        rv_coupon.setAdapter(adapterOrderCoupon);
        showTotal();
        // A child tap on a line opens a dialog prefilled with that line's remark. Confirming
        // stores the trimmed text and shows it on the tapped view, or shows the placeholder when
        // it is empty. Cancel leaves the remark unchanged.
        adapterOrderList.setOnItemChildClickListener((adapter, view, position) -> {
            EditText editText = new EditText(this);
            editText.setText(remarks[position]);
            new AlertDialog.Builder(this).setTitle("商品备注").setView(editText)
                    .setPositiveButton("确定", (dialog, which) -> {
                        remarks[position] = editText.getText().toString().trim();
                        ((TextView) view).setText(remarks[position].isEmpty() ? "添加商品备注" : remarks[position]);
                    }).setNegativeButton("取消", null).show();
        });
        // Single choice: every coupon row is unchecked, then the tapped one is checked. Row 0
        // holds null data and stands for no coupon, so it clears couponId and discount. Any other
        // row supplies its record id and discount amount; for example, total 60.00 with discount 5
        // shows ￥55.00.
        adapterOrderCoupon.setOnItemChildClickListener((adapter, view, position) -> {
            for (BaseEntity entity : adapterOrderCoupon.getData()) entity.setCheck(false);
            adapterOrderCoupon.getItem(position).setCheck(true);
            ApprisePurchaseBean.DataBean.ValidDatasBean coupon = (ApprisePurchaseBean.DataBean.ValidDatasBean) adapterOrderCoupon.getItem(position).getData();
            couponId = coupon == null ? null : coupon.getCouponRecord().getId();
            discount = coupon == null ? BigDecimal.ZERO : new BigDecimal(coupon.getDiscountAmount());
            showTotal();
            adapterOrderCoupon.notifyDataSetChanged();
        });
    }

    //单个商品金额: 同购物车, 单价 × 计价系数(不低于起售量) × 数量, 无计价属性时数量不低于起售量
    static BigDecimal getMoney(ShopCartMyListBean.DataBean.ValidDatasBean bean) {
        ShopCartMyListBean.DataBean.ValidDatasBean.ProductBean product = bean.getProduct();
        ShopCartMyListBean.DataBean.ValidDatasBean.ProductInfoBean.ChargeUnitBean chargeUnit = bean.getProductInfo().getChargeUnit();
        List<String> values = new ArrayList<>();
        for (ShopCartMyListBean.DataBean.ValidDatasBean.ProductInfoBean.ChargeUnitBean.AttrsBean attr : chargeUnit.getAttrs()) values.add(attr.getAttrVal());
        BigDecimal min = new BigDecimal(product.getMinimumSale()), num = new BigDecimal(bean.getBuyNum()), coefficient = BigDecimal.ONE;
        // With attributes, a formula result of 2.5 and a minimum sale of 3 give a coefficient of
        // 3. Without attributes, a buy count of 1 with minimum 3 becomes 3.
        if (values.isEmpty()) num = num.max(min);
        else coefficient = new BigDecimal(AppUtil.formula(chargeUnit.getFormula(), values)).max(min);
        // One of the product's two prices is chosen by the stored HAS_VIP flag, and the result is
        // rounded half up to two places; for example, 10.00 × 3 × 2 = 60.00.
        return new BigDecimal(SPUtils.getString("HAS_VIP").equals("1") ? product.getPurchasePrice() : product.getVipPurchasePrice())
                .multiply(coefficient).multiply(num).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    private void showTotal() {
        // Shows total minus discount, recomputed on each call so a coupon change appears at once.
        tv_total.setText("￥" + total.subtract(discount));
    }

    /**
     * Builds the request body from list, remarks, addressId, couponId and the order remark as they
     * stand at call time, so initView must already have filled list and remarks.
     */
    OrderListModule getModule() {
        OrderListModule module = new OrderListModule();
        List<String> ids = new ArrayList<>();
        List<OrderListModule.ProductListBean> products = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ShopCartMyListBean.DataBean.ValidDatasBean bean = list.get(i);
            // Lines without a cart id, such as the single line from CommitOrderActivity, add
            // nothing here; the remaining ids are joined with commas into shoppingCartId.
            if (bean.getId() != null) ids.add(bean.getId());
            OrderListModule.ProductListBean product = new OrderListModule.ProductListBean();
            product.setProductId(bean.getProduct().getId());
            product.setProductNum(bean.getBuyNum());
            product.setRemark(remarks[i]);
            List<OrderListModule.ProductListBean.AttrsBean> attrs = new ArrayList<>();
            for (ShopCartMyListBean.DataBean.ValidDatasBean.ProductInfoBean.ChargeUnitBean.AttrsBean attr : bean.getProductInfo().getChargeUnit().getAttrs()) {
                OrderListModule.ProductListBean.AttrsBean attrsBean = new OrderListModule.ProductListBean.AttrsBean();
                attrsBean.setAttrName(attr.getAttrName());
                attrsBean.setAttrVal(attr.getAttrVal());
                attrsBean.setAttrUnitName(attr.getAttrUnitName());
                attrs.add(attrsBean);
            }
            product.setAttrs(attrs);
            products.add(product);
        }
        module.setShoppingCartId(TextUtils.join(",", ids));
        module.setProductList(products);
        module.setAddressId(addressId);
        module.setCouponId(couponId);
        module.setRemark(et_remark.getText().toString().trim());
        return module;
    }

    @Override
    public void initData() {
        // Both requests start together and are disposed with the activity. The coupon request's
        // body is built at once by getModule, before the address reply arrives, so it holds no
        // address id and no coupon id yet.
        addDisposable(RxHttp.get(ServerApi.bizuseraddress_list)
                .asObject(AddressBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(addressBean -> {
                    if (addressBean.getData().isEmpty()) {
                        tv_address_name.setText("请添加收货地址");
                        return;
                    }
                    //默认地址在前
                    AddressBean.DataBean address = addressBean.getData().get(0);
                    addressId = address.getId();
                    tv_address_name.setText(address.getCustomerName() + "  " + address.getCustomerPhone());
                    tv_address.setText(address.getProvince() + address.getCity() + address.getArea() + address.getStreet() + address.getAddress());
                }, (OnError) errorInfo -> errorInfo.show()),
                RxHttp.postJson(ServerApi.apprisePurchase)
                        .setJsonParams(new Gson().toJson(getModule()))
                        .asObject(ApprisePurchaseBean.class)
                        .as(RxLife.asOnMain(this))
                        .subscribe(apprisePurchaseBean -> {
                            if (apprisePurchaseBean.getCode() != 200 || !apprisePurchaseBean.isSuccess()) {
                                TShow.showShort(apprisePurchaseBean.getMsg());
                                return;
                            }
                            // The coupon list always starts with a checked entry whose data is
                            // null, meaning no coupon, followed by the server's valid coupons.
                            List<BaseEntity> entities = new ArrayList<>();
                            BaseEntity none = new BaseEntity<>(1, null);
                            none.setCheck(true);
                            entities.add(none);
                            for (ApprisePurchaseBean.DataBean.ValidDatasBean bean : apprisePurchaseBean.getData().getValidDatas())
                                entities.add(new BaseEntity<>(1, bean));
                            adapterOrderCoupon.setNewData(entities);
                        }, (OnError) errorInfo -> errorInfo.show()));
    }

    @Override
    public void initDisable() {
        addDisposable(RxView.clicks(iv_back).subscribe(o -> finish()),
                RxView.clicks(tv_commit).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> commit()));
    }

    private void commit() {
        if (addressId == null) {
            TShow.showShort("请添加收货地址");
            return;
        }
        // The order body is rebuilt at submit time so the latest remarks, address and coupon go
        // out. The loading dialog opens on subscribe and is dismissed on both the success path and
        // the error path.
        RxHttp.postJson(ServerApi.bizsalesorder_create)
                .setJsonParams(new Gson().toJson(getModule()))
                .asObject(CommitOrderBean.class)
                .doOnSubscribe(disposable -> AppUtil.showLoadingDialog(this))
                .as(RxLife.asOnMain(this))
                .subscribe(commitOrderBean -> {
                    AppUtil.dismissLoadingDialog();
                    if (commitOrderBean.getCode() == 200 && commitOrderBean.isSuccess()) {
                        // On success the cart is told to refresh over RxBus, and payment then
                        // opens with the server's amount and order id. This screen finishes, so
                        // pressing back does not return to it.
                        RxBus.getDefault().post(new RefreshShopcar());
                        Intent intent = new Intent(this, PayOrdersActivity.class);
                        intent.putExtra("price", commitOrderBean.getData().getAmount());
                        intent.putExtra("type", "PurchaseOrder");
                        intent.putExtra("orderId", commitOrderBean.getData().getId());
                        intent.putExtra("title", "采购单支付");
                        startActivity(intent);
                        finish();
                    } else {
                        TShow.showShort(commitOrderBean.getMsg());
                    }
                }, (OnError) errorInfo -> {
                    AppUtil.dismissLoadingDialog();
                    errorInfo.show();
                });
    }
}
