/*
 * Shows a titled page inside an in-app WebView. launch passes the title and url as extras;
 * initView shows the title, makes the back icon close the screen, and loads the url with
 * JavaScript enabled.
 */
package com.example.zzproduct.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.R;

import butterknife.BindView;

/**
 * Desc 网页
 */
public class WebViewActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.wv_web)
    WebView wv_web;

    /**
     * title and url travel as Intent extras under the keys "title" and "url", which initView reads
     * back.
     */
    public static void launch(Context context, String title, String url) {
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("title", title).putExtra("url", url));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        tv_title.setText(getIntent().getStringExtra("title"));
        iv_back.setOnClickListener(v -> finish());
        wv_web.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing links
        // to another app.
        wv_web.setWebViewClient(new WebViewClient());
        wv_web.loadUrl(getIntent().getStringExtra("url"));
    }
}
