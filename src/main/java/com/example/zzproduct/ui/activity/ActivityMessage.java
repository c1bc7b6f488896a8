/*
 * Shows the system message list with pull-to-refresh and page-by-page loading. current is the page
 * to request and page is the total page count from the last reply. Refresh resets current to 1 so
 * the reply replaces the list; load-more increments current so the reply is appended.
 */
package com.example.zzproduct.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zzproduct.Adapter.AdapterMessage;
import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.data.bean.MessageBean;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.TShow;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;

public class ActivityMessage extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_message)
    RecyclerView rv_message;
    @BindView(R.id.srl_message)
    SwipeRefreshLayout srl_message;
    @BindView(R.id.rl_message_empty)
    RelativeLayout rl_message_empty;
    private AdapterMessage adapterMessage;

    /**
     * Page number sent to the server, starting from 1.
     */
    private int current = 1;
    /**
     * Total pages from the last reply; load-more stops when current reaches it.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initView() {
        tv_title.setText("系统消息");
        rv_message.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapterMessage = new AdapterMessage(new ArrayList<>());
        // The count check keeps a repeated initView call from adding a second spacing decoration.
        if (rv_message.getItemDecorationCount() == 0) {
            rv_message.addItemDecoration(new SpacingItemDecoration(0, 10));
        }
        rv_message.setAdapter(adapterMessage);
        srl_message.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                current = 1;
                // The spinner is stopped at once; the loading dialog shown by initData marks the
                // request instead.
                srl_message.setRefreshing(false);
                initData();
            }
        });
        adapterMessage.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with page 3 and current 1, two load-more calls fetch pages 2 and 3, and
                // the next call ends loading.
                if (current < page) {
                    adapterMessage.loadMoreComplete();
                    current++;
                    initData();
                } else {
                    adapterMessage.loadMoreEnd();
                }
            }
        }, rv_message);
    }

    @Override
    public void initData() {
        super.initData();
        RxHttp.get("/zwx-message/message/page")
                .add("current", current)
                .add("size", 10)
                .asObject(MessageBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        AppUtil.showLoadingDialog(ActivityMessage.this);
                    }
                }).as(RxLife.asOnMain(this))
                .subscribe(messageBean -> {
                    AppUtil.dismissLoadingDialog();
                    if (messageBean.getCode() == 200 && messageBean.isSuccess()) {
                        page = messageBean.getData().getPages();
                        if (messageBean.getData().getRecords().size() > 0) {
                            rl_message_empty.setVisibility(View.GONE);
                            rv_message.setVisibility(View.VISIBLE);
                            // Page 1 replaces the adapter's data so a refresh does not duplicate
                            // rows; later pages are appended.
                            if (current == 1) {
                                adapterMessage.setNewData(processData(messageBean.getData().getRecords()));
                            } else {
                                adapterMessage.addData(processData(messageBean.getData().getRecords()));
                            }
                        } else {
                            // A reply with no records shows the empty layout and hides the list.
                            rl_message_empty.setVisibility(View.VISIBLE);
                            rv_message.setVisibility(View.GONE);
                        }
                    } else {
                        TShow.showShort(messageBean.getMsg());
                    }
                }, throwable -> {
                    AppUtil.dismissLoadingDialog();
                    TShow.showShort(new ErrorInfo(throwable).getErrorMsg());
                });
    }

    /**
     * Wraps each record in a BaseEntity with type 1, keeping the server's order, for the adapter.
     */
    private List<BaseEntity> processData(List<MessageBean.DataBean.RecordsBean> dataBeanList) {
        List<BaseEntity> list = new ArrayList<>();
        for (int i = 0; i < dataBeanList.size(); i++) {
            BaseEntity baseEntity = new BaseEntity(1, dataBeanList.get(i));
            list.add(baseEntity);
        }
        return list;
    }

    @Override
    public void initDisable() {
        addDisposable(RxView.clicks(iv_left)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> finish()));
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityMessage.class);
        // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, or Android refuses to
        // start the activity.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
