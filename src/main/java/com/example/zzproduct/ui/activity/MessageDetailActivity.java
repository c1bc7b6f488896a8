/*
 * Shows one news item. The id passed in the "data" extra is sent to the news detail endpoint, and
 * the returned title, creation time and content fill three text views. The back arrow finishes the
 * activity.
 */
package com.example.zzproduct.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.data.bean.NewsDetailBean;
import com.example.zzproduct.utils.TShow;
import com.rxjava.rxlife.RxLife;

import butterknife.BindView;
import rxhttp.wrapper.param.RxHttp;

/**
 * Desc 消息详情: 一条资讯
 */
public class MessageDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_news_title)
    TextView tv_news_title;
    @BindView(R.id.tv_news_time)
    TextView tv_news_time;
    @BindView(R.id.tv_news_content)
    TextView tv_news_content;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    public void initView() {
        tv_title.setText("消息详情");
        iv_back.setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        // The id comes from the "data" string extra, so callers must put the news id under that
        // key.
        RxHttp.get("/zwx-message/news/detail")
                .add("id", getIntent().getStringExtra("data"))
                .asObject(NewsDetailBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    // The data is read only when the code is 200 and the success flag is set;
                    // otherwise only the server message is shown and the three fields keep
                    // whatever text the layout gave them.
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        tv_news_title.setText(bean.getData().getTitle());
                        tv_news_time.setText(bean.getData().getCreateTime());
                        tv_news_content.setText(bean.getData().getContent());
                    } else {
                        TShow.showShort(bean.getMsg());
                    }
                }, (OnError) e -> TShow.showShort(e.getErrorMsg()));
    }
}
