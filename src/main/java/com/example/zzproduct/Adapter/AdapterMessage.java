/*
 * Binds message records to rows of one layout (item type 1), showing title, time, description and
 * an unread marker. A tap on a row first sends a read request for that message's id. It then opens
 * a screen chosen by the record's bizType, passing bizData along. Taps are throttled by a
 * timestamp that all rows share. The read request's reply only shows up as a short toast when it
 * reports failure, and the unread marker is not changed here.
 */
package com.example.zzproduct.Adapter;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.data.bean.BaseBean;
import com.example.zzproduct.data.bean.MessageBean;
import com.example.zzproduct.ui.activity.Me.ActivityMyZaDou;
import com.example.zzproduct.ui.activity.MessageDetailActivity;
import com.example.zzproduct.ui.activity.Order.OrdersDetailActivity;
import com.example.zzproduct.ui.activity.PurchaseDetailActivity;
import com.example.zzproduct.ui.activity.WebViewActivity;
import com.example.zzproduct.utils.TShow;
import com.rxjava.rxlife.RxLife;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class AdapterMessage extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {

    /**
     * Shared by the listeners of all rows, so a tap on any row within 1000 ms of the last accepted
     * tap on any row is ignored.
     */
    private long mLastClickTime = 0; //最后一次点击的时间
    public AdapterMessage(List<BaseEntity> data) {
        super(data);
        addItemType(1, R.layout.adapter_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        // The cast assumes every entity in the list holds a message record; any other payload
        // throws ClassCastException while binding.
        MessageBean.DataBean.RecordsBean baseBean = (MessageBean.DataBean.RecordsBean) item.getData();
        helper.setText(R.id.tv_message_title,baseBean.getTitle());
        helper.setText(R.id.tv_message_time,baseBean.getCreateTime());
        helper.setText(R.id.tv_message_content,baseBean.getDescription());
        TextView is_read=helper.getView(R.id.tv_is_read);

            // An isRead of 0 means unread. Both branches set visibility because a recycled row
            // keeps the marker state of the row it showed before.
            if (baseBean.getIsRead()==0) {
                is_read.setVisibility(View.VISIBLE);
            } else {
                is_read.setVisibility(View.GONE);
            }

        RelativeLayout rl_message_parent=helper.getView(R.id.rl_message_parent);

              rl_message_parent.setOnClickListener(v -> {
                  long currentTime = System.currentTimeMillis();
                  // For example, if the last accepted tap was at 5000 ms, a tap at 5800 is dropped
                  // and a tap at 6001 is accepted and becomes the new mark.
                  if (currentTime - mLastClickTime > 1000) {
                      mLastClickTime = currentTime;
                      // The read request is only started here and not awaited, so navigation below
                      // happens at once, whatever the server answers.
                      setSelected(baseBean.getId(),rl_message_parent);
                      // A switch on a String throws NullPointerException for a null bizType.
                      // Values not listed open nothing, but the read request has already been
                      // sent.
                      switch (baseBean.getBizType()){
                          case "ORDER":
                              OrdersDetailActivity.start(mContext,baseBean.getBizData());
                              break;
                          case "NEWS":
                              MessageDetailActivity.start(mContext,MessageDetailActivity.class,baseBean.getBizData());
                              break;
                          case "PRODUCT_DETAIL":
                              PurchaseDetailActivity.start(mContext,baseBean.getBizData());

                              break;
                          case "EXTERNAL_LINKS":
                              // Opens the web view with bizData as its url and an empty title.
                              Intent intent =new Intent(mContext, WebViewActivity.class);
                              intent.putExtra("url",baseBean.getBizData());
                              intent.putExtra("title","");
                              mContext.startActivity(intent);
                              break;
                          case "RECHARGE":
                              ActivityMyZaDou.start(mContext);
                              break;
                          // For COUPON only the read request is sent; no screen opens.
                          case "COUPON":


                              break;
                      }
                  }
        });
    }

    /**
     * Sends a GET with the messageId parameter and parses the body as BaseBean. RxLife binds the
     * subscription to the view and delivers results on the main thread.
     */
    private void setSelected(String id,RelativeLayout view){
        RxHttp.get("/zwx-message/message/read")
                .add("messageId",id)
                .asObject(BaseBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .as(RxLife.asOnMain(view))
                .subscribe(baseBean -> {
                    // A code of 200 with isSuccess() false, or any other code, shows the server
                    // message as a toast; only a successful 200 stays silent.
                    if (baseBean.getCode()==200) {
                        if (!baseBean.isSuccess()) {
                            TShow.showShort(baseBean.getMsg());
                        }
                    }else {
                        TShow.showShort(baseBean.getMsg());
                    }
                }, (OnError) errorInfo -> {
                    // Request or parsing errors arrive here through the OnError callback and are
                    // shown as a toast.
                    TShow.showShort(errorInfo.getErrorMsg());
                });


    }

}
