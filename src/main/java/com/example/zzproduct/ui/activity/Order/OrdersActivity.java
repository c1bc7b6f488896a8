/*
 * Shows the user's orders split into status tabs, loading them ten per page from the order page
 * endpoint into an adapter with load-more. initView builds the tabs, selects the one passed in the
 * "tab" extra, and wires the list, paging and row buttons. initData fetches page current for the
 * selected tab's status. A tab change and an EventRefreshOrders event both go through onEvent,
 * which resets to page 1 so the list is replaced. submit posts that event after a successful
 * cancel or receipt, so the list reloads itself. The screen registers with EventBus in initView
 * and unregisters in onDestroy.
 */
package com.example.zzproduct.ui.activity.Order;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zzproduct.Adapter.orders.AdaperOrders;
import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.data.bean.BaseBean;
import com.example.zzproduct.data.bean.OrdersBean;
import com.example.zzproduct.data.sent.EventRefreshOrders;
import com.example.zzproduct.utils.TShow;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import butterknife.BindView;
import rxhttp.wrapper.param.RxHttp;

/**
 * Desc 我的订单: 按状态分页; 行内按钮与详情相同: 取消订单/支付, 查看配送/确认收货
 */
public class OrdersActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tl_orders)
    TabLayout tl_orders;
    @BindView(R.id.rv_orders)
    RecyclerView rv_orders;
    /*各 tab 的订单状态, 0 为全部*/
    private static final int[] STATUS = {0, 1, 3, 4, 5, 6, 2};
    /**
     * Must stay index-aligned with STATUS: tab i shows TITLES[i] and queries STATUS[i]. For
     * example, tab 6 "已取消" queries status 2 and tab 2 "待发货" queries status 3.
     */
    private static final String[] TITLES = {"全部", "待支付", "待发货", "已发货", "待收货", "已完成", "已取消"};
    private AdaperOrders adaperOrders;
    /**
     * 1-based page number sent with the next request. onEvent resets it to 1, and each load-more
     * raises it by one.
     */
    private int current = 1;
    /**
     * Total page count from the last successful response; load-more stops once current reaches it.
     * Starting at 1 means load-more ends until a response sets the real count.
     */
    private int page = 1;

    /**
     * tab is the index of the tab to select in initView, so it must be a valid index into TITLES
     * (0 to 6), with 0 being 全部.
     */
    public static void start(Context context, int tab) {
        context.startActivity(new Intent(context, OrdersActivity.class).putExtra("tab", tab));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_orders;
    }

    @Override
    public void initView() {
        tv_title.setText("我的订单");
        // Pairs with the unregister in onDestroy; without this registration onEvent would never
        // receive EventRefreshOrders.
        EventBus.getDefault().register(this);
        for (String title : TITLES) {
            tl_orders.addTab(tl_orders.newTab().setText(title));
        }
        // The initial tab is selected before the listener below is attached, so this selection
        // does not call onEvent. initData later reads the selected position, so the first load
        // uses this tab.
        tl_orders.getTabAt(getIntent().getIntExtra("tab", 0)).select();
        tl_orders.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A newly selected tab restarts from page 1 through the same path as a refresh
                // event. Reselecting the current tab does nothing.
                onEvent(null);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        rv_orders.setLayoutManager(new LinearLayoutManager(this));
        adaperOrders = new AdaperOrders(new ArrayList<>());
        rv_orders.setAdapter(adaperOrders);
        // Example: with current 2 and page 3, reaching the end requests page 3. Once current is 3,
        // the adapter is told there is nothing more to load.
        adaperOrders.setOnLoadMoreListener(() -> {
            if (current < page) {
                current++;
                initData();
            } else {
                adaperOrders.loadMoreEnd();
            }
        }, rv_orders);
        adaperOrders.setOnItemChildClickListener((adapter, view, position) -> {
            // Rows are BaseEntity items of type 1 wrapping a RecordsBean, as built in initData,
            // which is what makes this cast hold.
            OrdersBean.DataBean.RecordsBean bean = (OrdersBean.DataBean.RecordsBean) adaperOrders.getItem(position).getData();
            int status = bean.getOrderStatus();
            // The whole row opens the detail screen. The left button cancels an order in status 1
            // and opens logistics in any other status. Any other child view pays for status 1,
            // confirms receipt for status 5, and only shows a notice for status 4; other statuses
            // do nothing.
            if (view.getId() == R.id.ll_orders_parent) {
                OrdersDetailActivity.start(this, bean.getId());
            } else if (view.getId() == R.id.tv_orders_left) {
                if (status == 1) {
                    confirm("确认取消订单吗?", "我再想想", "确认",
                            () -> submit(RxHttp.postJson("/zwx-order/bizsalesorder/cancel").add("id", bean.getId()), "取消成功"));
                } else {
                    CheckLogisticsActivity.start(this, bean.getId());
                }
            } else if (status == 1) {
                startActivity(new Intent(this, PayOrdersActivity.class).putExtra("price", bean.getTotalMoney())
                        .putExtra("type", "PurchaseOrder").putExtra("orderId", bean.getId()).putExtra("title", "采购单支付"));
            } else if (status == 5) {
                confirm("确认收到全部商品?\n如有售后问题请及时联系客服", "取消", "确认收货",
                        () -> submit(RxHttp.get("/zwx-order/bizsalesorder/confirm/" + bean.getId()), "收货成功"));
            } else if (status == 4) {
                // With a null action, the positive button just closes the dialog, so this is an
                // information-only prompt.
                confirm("订单内还有商品未发货?\n请在收到全部商品后确认收货", null, "知道了", null);
            }
        });
    }

    /**
     * The negative button only closes the dialog. The positive button runs action, or just closes
     * when action is null.
     */
    private void confirm(String message, String no, String yes, Runnable action) {
        new AlertDialog.Builder(this).setMessage(message).setNegativeButton(no, null)
                .setPositiveButton(yes, action == null ? null : (dialog, which) -> action.run()).show();
    }

    /*取消或确认收货, 成功后刷新列表*/
    private void submit(RxHttp rxHttp, String done) {
        // Success requires both code 200 and isSuccess. The posted event then makes onEvent reload
        // page 1 of the current tab; on failure the server message is shown instead.
        rxHttp.asObject(BaseBean.class).as(RxLife.asOnMain(this))
                .subscribe(baseBean -> {
                    if (baseBean.getCode() == 200 && baseBean.isSuccess()) {
                        TShow.showShort(done);
                        EventBus.getDefault().post(new EventRefreshOrders());
                    } else {
                        TShow.showShort(baseBean.getMsg());
                    }
                }, (OnError) errorInfo -> TShow.showShort(errorInfo.getErrorMsg()));
    }

    @Override
    public void initData() {
        // The selected tab position is mapped through STATUS. Status 0 (全部) is sent as null rather
        // than 0.
        int status = STATUS[tl_orders.getSelectedTabPosition()];
        RxHttp.get("/zwx-order/bizsalesorder/app/page")
                .add("current", current)
                .add("size", 10)
                .add("orderStatus", status == 0 ? null : status)
                .asObject(OrdersBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(ordersBean -> {
                    if (ordersBean.getCode() == 200 && ordersBean.isSuccess()) {
                        // page is refreshed from every successful response, so load-more compares
                        // against the latest total.
                        page = ordersBean.getData().getPages();
                        List<BaseEntity> list = new ArrayList<>();
                        for (OrdersBean.DataBean.RecordsBean bean : ordersBean.getData().getRecords()) {
                            list.add(new BaseEntity<>(1, bean));
                        }
                        // Page 1 (a tab change or refresh) replaces the whole list. Later pages
                        // end the load-more spinner and append their rows.
                        if (current == 1) {
                            adaperOrders.setNewData(list);
                        } else {
                            adaperOrders.loadMoreComplete();
                            adaperOrders.addData(list);
                        }
                    } else {
                        TShow.showShort(ordersBean.getMsg());
                    }
                }, (OnError) errorInfo -> TShow.showShort(errorInfo.getErrorMsg()));
    }

    @Override
    public void initDisable() {
        // throttleFirst keeps only the first back click in each one-second window. The
        // subscription is handed to addDisposable.
        addDisposable(RxView.clicks(iv_back).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> finish()));
    }

    @Subscribe
    public void onEvent(EventRefreshOrders event) {
        current = 1;
        initData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
