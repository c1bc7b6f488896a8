/*
 * Connects the web page screen's back icon, title and WebView to its fields by resource id, and
 * nulls all three in unbind.
 */
package com.example.zzproduct.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class WebViewActivity$$ViewBinder<T extends com.example.zzproduct.ui.activity.WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.wv_web, "field 'wv_web'");
    target.wv_web = (WebView) finder.castView(view, R.id.wv_web, "field 'wv_web'");
  }

  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.tv_title = null;
    // The WebView field is only cleared here, not destroyed; the view itself is left as it is.
    target.wv_web = null;
  }
}
