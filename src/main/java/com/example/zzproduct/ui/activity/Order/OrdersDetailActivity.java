/*
 * Shows one purchase order, fetched by the id passed in the "data" extra, and lets the user act on
 * it according to its status. initData requests the order. showData fills the views, stores
 * order_status, sn and orders_money, starts a one-second payment countdown for unpaid orders, and
 * loads the product list. initDisable wires clicks that read those stored values. One shared popup
 * serves as the cancel, confirm-receipt, not-yet-shipped and customer-chat dialog, with is_copy
 * and order_status choosing what its confirm button does. After a cancel or a receipt confirmation
 * succeeds, initData runs again to redraw the page.
 */
package com.example.zzproduct.ui.activity.Order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zzproduct.Adapter.orders.ItemAdapterOrders;
import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.data.bean.BaseBean;
import com.example.zzproduct.data.bean.OdersDetailBean;
import com.example.zzproduct.data.sent.EventRefreshOrders;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.DateUtil;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.views.MaxRecyclerView;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;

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

public class OrdersDetailActivity extends BaseActivity {

    /**
     * Order id from the "data" extra. It is used in the detail, cancel and confirm requests and
     * passed on to the payment and logistics screens.
     */
    private String id = null;
    /**
     * Order number from the last loaded detail; iv_copy copies it.
     */
    private String sn = null;
    /**
     * Total amount of the loaded order, sent as the "price" extra to PayOrdersActivity. It is null
     * until showData runs.
     */
    private String orders_money = null;
    /**
     * These package-private view fields are assigned by OrdersDetailActivity$$ViewBinder.bind and
     * set to null by its unbind.
     */
    ImageView iv_back;
    TextView tv_title;

    RelativeLayout rl_status;
    LinearLayout ll_pay_time;
    TextView tv_orders_time;
    TextView tv_ems_name;
    TextView tv_ems_phone;
    TextView tv_ems_address;
    TextView tv_shop_price;
    TextView tv_coupont_price;
    TextView tv_orders_price;
    LinearLayout ll_remark;
    TextView tv_remark;
    TextView tv_order_sn;
    TextView tv_orders_status;
    TextView tv_orders_create_time;
    RelativeLayout rl_orders_under;
    TextView tv_orders_right;
    TextView tv_orders_left;
    TextView tv_webchat;
    ImageView iv_copy;
    TextView tv_orders_hours;
    TextView tv_orders_min;
    TextView tv_orders_second;
    MaxRecyclerView rv_order_detail;

    /**
     * A single popup is reused for every dialog on this screen. Its texts and the visibility of
     * tv_dimiss are rewritten each time it is shown.
     */
    private PopupWindow popup_shop_name;
    TextView tv_dimiss,tv_contine,tv_popu_content;
    /**
     * Status code of the loaded order. It is 0 until showData runs, so clicks before the detail
     * arrives match no status branch.
     */
    private int order_status;
    /**
     * Selects what the popup's confirm button does: true copies the chat id, false runs the order
     * action for the current status. Every path that opens the popup sets it.
     */
    private boolean is_copy;
    private ItemAdapterOrders itemAdapterOrders;
    /**
     * Set true once the payment countdown reaches all zeros. After that, the cancel and pay clicks
     * only show a toast. Nothing in this class sets it back to false.
     */
    private boolean isOver = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_oders_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        tv_title.setText("采购单详情");
        rv_order_detail.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        itemAdapterOrders = new ItemAdapterOrders(new ArrayList<>());
        rv_order_detail.setAdapter(itemAdapterOrders);
        rv_order_detail.setNestedScrollingEnabled(false);
        // initPopup creates popup_shop_name, which onBackPressed and the click handlers use
        // without a null check.
        initPopup();
    }

    private void initPopup() {
        // The content is inflated with a null parent because the PopupWindow supplies its own
        // container.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_pay_order, null);
        tv_dimiss = contentView.findViewById(R.id.tv_dimiss);
        tv_contine = contentView.findViewById(R.id.tv_contine);
        tv_popu_content = contentView.findViewById(R.id.tv_popu_content);
        popup_shop_name = new PopupWindow(contentView);
        popup_shop_name.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup_shop_name.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Touches outside do not close the popup. It closes through its buttons or through
        // onBackPressed.
        popup_shop_name.setOutsideTouchable(false);
        popup_shop_name.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every show dims the window to 0.3 alpha. This listener restores 1.0 and shows
                // tv_dimiss again, which the status 4 notice hides, so the next dialog starts with
                // both buttons.
                AppUtil.backgroundAlpha((float) 1.0, OrdersDetailActivity.this);
                tv_dimiss.setVisibility(View.VISIBLE);
            }
        });
        ButterKnife.bind(contentView);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open popup, which runs the dismiss listener. It leaves the activity
        // only when no popup is showing.
        if (popup_shop_name.isShowing()){
            popup_shop_name.dismiss();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void initDisable() {
        // Every subscription goes through addDisposable. The handlers read order_status, isOver,
        // id and sn as last set by showData, so their behaviour follows the most recent load.
        addDisposable(RxView.clicks(iv_back).subscribe(o-> finish()),
                RxView.clicks(tv_orders_left).subscribe(o->{
                  // For status 1 the left button cancels. It opens the cancel confirmation, or,
                  // once the countdown has expired, only shows a toast that the order was
                  // cancelled automatically.
                  if (order_status == 1){
                      if (!isOver){
                          is_copy = false;
                          tv_popu_content.setText("确认取消订单吗?");
                          tv_dimiss.setText("我再想想");
                          tv_contine.setText("确认");
                          popup_shop_name.showAtLocation(getWindow().getDecorView(), Gravity.CENTER,0,0);
                          AppUtil.backgroundAlpha((float) 0.3, this);
                      }else {
                          TShow.showShort("订单已自动取消");
                      }
                  }
                  // For shipped (4) and awaiting-receipt (5) orders, the left button opens the
                  // logistics screen for this order id.
                  if (order_status == 5 || order_status == 4){
                      CheckLogisticsActivity.start(this,id);
                  }
                }),
                RxView.clicks(tv_orders_right).subscribe(o->{
                    // For status 1 the right button pays. The extras carry the total from showData
                    // and the order id, and nothing happens here after the countdown has expired
                    // except a toast.
                    if (order_status == 1){
                        if (!isOver){
                            is_copy = false;
                            Intent intent = new Intent(this, PayOrdersActivity.class);
                            intent.putExtra("price",orders_money);
                            intent.putExtra("type", "PurchaseOrder");
                            intent.putExtra("orderId", id);
                            intent.putExtra("title", "采购单支付");
                            startActivity(intent);
                        }else{
                            TShow.showShort("支付时间已过，订单已自动取消");
                        }
                    }
                    // Reset for every status, so a confirm tap after the status 4 or 5 dialogs
                    // runs the order branch of tv_contine rather than the copy.
                    is_copy = false;
                    // Status 5 asks for confirmation; tv_contine then calls commitGoods.
                    if (order_status == 5){
                        tv_popu_content.setText("确认收到全部商品?\n如有售后问题请及时联系客服");
                        tv_dimiss.setText("取消");
                        tv_contine.setText("确认收货");
                        popup_shop_name.showAtLocation(getWindow().getDecorView(), Gravity.CENTER,0,0);
                        AppUtil.backgroundAlpha((float) 0.3, this);
                    }
                    // Status 4 only shows a notice. Because tv_contine acts only on status 1 or 5,
                    // tapping it here just dismisses the popup.
                    if (order_status == 4){
                        tv_popu_content.setText("订单内还有商品未发货?\n请在收到全部商品后确认收货");
                        // tv_dimiss is hidden here; dismissing the popup shows it again.
                        tv_dimiss.setVisibility(View.GONE);
                        tv_contine.setText("知道了");
                        popup_shop_name.showAtLocation(getWindow().getDecorView(), Gravity.CENTER,0,0);
                        AppUtil.backgroundAlpha((float) 0.3, this);
                    }
                }),
                RxView.clicks(tv_webchat).subscribe(o->{
                    // Marks the popup as the chat dialog, so tv_contine copies the chat id instead
                    // of acting on the order.
                    is_copy = true;
                    tv_popu_content.setText("请添加微信号xxxxxxx\n专属客服为您解决问题");
                    tv_dimiss.setText("取消");
                    tv_contine.setText("复制微信号");
                    popup_shop_name.showAtLocation(getWindow().getDecorView(), Gravity.CENTER,0,0);
                    AppUtil.backgroundAlpha((float) 0.3, this);
                }),
                RxView.clicks(iv_copy).subscribe(o-> AppUtil.copyString(this,sn)),
                RxView.clicks(tv_dimiss).subscribe(o->{
                    popup_shop_name.dismiss();
                }),
                RxView.clicks(tv_contine).subscribe(o->{
                    // Example: with is_copy false, status 1 calls cancelOrders(id), status 5 calls
                    // commitGoods(id), and status 4 calls neither. The popup is dismissed in every
                    // case.
                    if (is_copy){
                        AppUtil.copyString(this,"xxxxxx");
                    }else{
                        if (order_status == 1){
                            cancelOrders(id);
                        }
                        if (order_status == 5){
                            commitGoods(id);
                        }
                    }
                    popup_shop_name.dismiss();
                }));
    }

    @Override
    public void initData() {
        super.initData();
        // The order id arrives in the "data" extra set by start. Reruns after a cancel or a
        // receipt confirmation read the same extra.
        id = getIntent().getStringExtra("data");
        // RxLife.asOnMain delivers results on the main thread and ends the request with the
        // activity's lifecycle. The loading dialog shown on subscribe is closed by the success
        // consumer, and onInitDataError also closes it.
        RxHttp.get("/zwx-order/bizsalesorder/detail/"+id).asObject(OdersDetailBean.class)
                .doOnSubscribe(disposable -> {
                    AppUtil.showLoadingDialog(this);
                }).as(RxLife.asOnMain(this))
                .subscribe(new Consumer<OdersDetailBean>() {
                    @Override
                    public void accept(OdersDetailBean bean) throws Exception {
                        AppUtil.dismissLoadingDialog();
                        // Both the 200 code and the success flag are required. If either fails, a
                        // generic load-failure toast appears and the views keep their previous
                        // contents.
                        if (bean.getCode() == 200 && bean.isSuccess()){
                            showData(bean.getData());
                        }else {
                            TShow.showShort("加载失败，请稍后再试");
                        }
                    }
                }, OrdersDetailInitDataErrorHandler.INSTANCE);
    }

    /**
     * Static, so it needs no activity instance. It closes the shared loading dialog and toasts the
     * message carried by the ErrorInfo.
     */
    static void onInitDataError(ErrorInfo errorInfo) {
        AppUtil.dismissLoadingDialog();
        TShow.showShort(errorInfo.getErrorMsg());
    }

    /**
     * Cancel and receipt errors reuse the same handling and close the dialog through
     * AppUtil.dismissLoadingDialog.
     */
    static void onCancelOrdersError(ErrorInfo errorInfo) {
        onInitDataError(errorInfo);
    }

    static void onCommitGoodsError(ErrorInfo errorInfo) {
        onInitDataError(errorInfo);
    }

    private void showData(OdersDetailBean.DataBean data) {
        // Stored first, so the click handlers see the new status.
        order_status = data.getOrderStatus();
        /*界面数据*/
        tv_orders_time.setText(data.getUpdateTime());
        // Only unpaid orders show the countdown. Each load with status 1 adds a new one-second
        // interval, first firing after one second. Every tick recomputes from updateTime, so the
        // display does not depend on how many ticks have passed.
        if (data.getOrderStatus()==1){
            ll_pay_time.setVisibility(View.VISIBLE);
            tv_orders_time.setText(data.getUpdateTime());
            addDisposable(Observable.interval(1, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        /*计算过期时间*/
                        Date currentDate = DateUtil.getDate(data.getUpdateTime(),"yyyy-MM-dd HH:mm:ss");
                        Date lastDate = new Date(System.currentTimeMillis());
                        // currentDate becomes the deadline, which is updateTime with
                        // DateUtil.addDay applied, while lastDate holds the current time. The
                        // difference between the two drives the counters.
                        currentDate = DateUtil.addDay(currentDate);
                        /*时间差对象*/
                        Long[] times = DateUtil.getDateDiff(currentDate,lastDate);
                        // all(== 0) is true only when every entry of the difference is zero; the
                        // counters then show 0 and isOver is set. Otherwise entries 1, 2 and 3
                        // fill hours, minutes and seconds, and entry 0 is not shown. For example,
                        // times {0, 5, 12, 30} displays 5, 12 and 30.
                        Observable.fromArray(times)
                                .all(aLong1 -> aLong1 == 0)
                                .subscribe(aBoolean -> {
                                   if (!aBoolean){
                                       /*获取剩余时间*/
                                       tv_orders_hours.setText(""+times[1]);
                                       tv_orders_min.setText(""+times[2]);
                                       tv_orders_second.setText(""+times[3]);
                                   }else {
                                       tv_orders_hours.setText("0");
                                       tv_orders_min.setText("0");
                                       tv_orders_second.setText("0");
                                       isOver = true;
                                   }
                                });
                        }));
        }else {
            ll_pay_time.setVisibility(View.GONE);
        }
        tv_ems_name.setText(data.getCustomerName());
        tv_ems_phone.setText(data.getCustomerPhone());
        // The address is built from province, city, area, street and address joined with no
        // separators.
        tv_ems_address.setText(data.getProvince()+data.getCity()+data.getArea()
                +data.getStreet()+data.getAddress());
        tv_shop_price.setText(data.getOriginalMoney());
        tv_coupont_price.setText(data.getCouponMoney());
        // Kept for the pay button's "price" extra.
        orders_money = data.getTotalMoney();
        tv_orders_price.setText(orders_money);
        // A remark that is null, empty or only whitespace, as judged by jsoup's
        // StringUtil.isBlank, hides the remark row.
        if (StringUtil.isBlank(data.getRemark())){
            ll_remark.setVisibility(View.GONE);
        }else{
            ll_remark.setVisibility(View.VISIBLE);
            tv_remark.setText(data.getRemark());
        }
        sn = data.getSn();
        tv_order_sn.setText(sn);
        // Status labels: 1 awaiting payment, 2 cancelled, 3 awaiting shipment, 4 shipped, 5
        // awaiting receipt, 6 completed. Any other code leaves tv_orders_status unchanged.
        switch (data.getOrderStatus()){
            case 1:
                tv_orders_status.setText("待支付");
                break;
            case 2:
                tv_orders_status.setText("已取消");
                break;
            case 3:
                tv_orders_status.setText("待发货");
                break;
            case 4:
                tv_orders_status.setText("已发货");
                break;
            case 5:
                tv_orders_status.setText("待收货");
                break;
            case 6:
                tv_orders_status.setText("已完成");
                break;
        }
        tv_orders_create_time.setText(data.getCreateTime());
        // The action bar appears only for statuses 1, 4 and 5, the statuses the click handlers act
        // on. Statuses 4 and 5 share labels, but the right button does something different for
        // each.
        if (data.getOrderStatus()==1||data.getOrderStatus()==5||data.getOrderStatus()==4){
            rl_orders_under.setVisibility(View.VISIBLE);
            if (data.getOrderStatus()==1){
                tv_orders_left.setText("取消订单");
                tv_orders_right.setText("支付");
            }else{
                tv_orders_left.setText("查看配送");
                tv_orders_right.setText("确认收货");
            }
        }else {
            rl_orders_under.setVisibility(View.GONE);
        }
        /*RecyclerView*/
        if (data.isParentOrder()){
            itemAdapterOrders.setNewData(processData(data,1));
        }else {
            itemAdapterOrders.setNewData(processData(data,0));
        }
    }

    /*数据处理*/
    private List<BaseEntity> processData(OdersDetailBean.DataBean data, int order_type) {
        // order_type 0 gives one entity per entry of data's productList, in list order.
        if (order_type == 0){
            /*处理正常商品*/
            List<OdersDetailBean.DataBean.ProductListBean> productListBeans =
                    data.getProductList();
            List<BaseEntity> datas = new ArrayList<>();
            for (int i = 0;i<productListBeans.size();i++){
                BaseEntity<OdersDetailBean.DataBean.ProductListBean> entity =
                        new BaseEntity<>(5,0,productListBeans.get(i));
                // The check flag comes from getStatus, a field separate from getOrderStatus. A
                // value of 2 checks every entity.
                if (data.getStatus() == 2){
                    entity.setCheck(true);
                }else {
                    entity.setCheck(false);
                }
                datas.add(entity);
            }
            return datas;
        }
        // order_type 1 flattens the child orders. For example, children with 2 and 3 products give
        // 5 entities, the first child's products first. The second constructor argument here is 1,
        // against 0 for order_type 0.
        if (order_type == 1){
            /*处理子订单商品*/
            List<BaseEntity> datas = new ArrayList<>();
            for (int i = 0;i<data.getChildList().size();i++){
                List<OdersDetailBean.DataBean.ChildListBean.ProductListBeanX> productListBeanXES =
                        data.getChildList().get(i).getProductList();
                for (int j = 0;j<productListBeanXES.size();j++){
                    BaseEntity<OdersDetailBean.DataBean.ChildListBean.ProductListBeanX> entity
                            =  new BaseEntity<>(5,1,
                            productListBeanXES.get(j));
                    if (data.getStatus() == 2){
                        entity.setCheck(true);
                    }else {
                        entity.setCheck(false);
                    }
                    datas.add(entity);
                }
            }
            return datas;
        }
        // Any other order_type returns null; showData only passes 0 or 1.
        return null;
    }

    private void cancelOrders(String id) {
        // Sends the id as JSON. On success it posts EventRefreshOrders on the default EventBus,
        // then reloads this page through initData.
        RxHttp.postJson("/zwx-order/bizsalesorder/cancel")
                .add("id",id)
                .asObject(BaseBean.class)
                .doOnSubscribe(disposable -> {
                    // This shows AppUtil.alertDialog again; the error path closes that same
                    // dialog through AppUtil.dismissLoadingDialog.
                    AppUtil.alertDialog.show();
                }).as(RxLife.asOnMain(this))
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        AppUtil.alertDialog.dismiss();
                        if (baseBean.getCode() == 200 && baseBean.isSuccess()){
                            TShow.showShort("取消成功");
                            EventBus.getDefault().post(new EventRefreshOrders());
                            initData();
                        }else {
                            TShow.showShort("取消失败");
                        }
                    }
                }, OrdersDetailCancelOrdersErrorHandler.INSTANCE);
    }

    private void commitGoods(String id) {
        // Confirms receipt with a GET that carries the id in the path. On success it reloads the
        // detail, but unlike cancelOrders it posts no EventRefreshOrders.
        RxHttp.get("/zwx-order/bizsalesorder/confirm/"+id)
                .asObject(BaseBean.class)
                .doOnSubscribe(disposable -> {
                    // Uses AppUtil.alertDialog like cancelOrders. The success consumer dismisses
                    // it, and onCommitGoodsError closes it through dismissLoadingDialog.
                    AppUtil.alertDialog.show();
                }).as(RxLife.asOnMain(this))
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        AppUtil.alertDialog.dismiss();
                        if (baseBean.getCode() == 200 && baseBean.isSuccess()){
                            TShow.showShort("收货成功");
                            initData();
                        }else {
                            TShow.showShort("确认收货失败");
                        }
                    }
                }, OrdersDetailCommitGoodsErrorHandler.INSTANCE);
    }

    /**
     * The data argument is the order id, which initData reads back from the "data" extra.
     */
    public static void start(Context context,String data) {
        Intent starter = new Intent(context, OrdersDetailActivity.class);
        starter.putExtra("data",data);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }
}
