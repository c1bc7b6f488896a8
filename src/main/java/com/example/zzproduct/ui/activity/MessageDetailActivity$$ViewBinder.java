/*
 * Binds MessageDetailActivity's back button, header title and three news text views to its fields,
 * and nulls them on unbind.
 */
package com.example.zzproduct.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class MessageDetailActivity$$ViewBinder<T extends MessageDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Results are cast directly rather than through castView, so a view of the wrong type fails as
    // a plain ClassCastException; a missing id still fails inside findRequiredView.
    target.iv_back = (ImageView) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.tv_title = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_news_title = (TextView) finder.findRequiredView(source, R.id.tv_news_title, "field 'tv_news_title'");
    target.tv_news_time = (TextView) finder.findRequiredView(source, R.id.tv_news_time, "field 'tv_news_time'");
    target.tv_news_content = (TextView) finder.findRequiredView(source, R.id.tv_news_content, "field 'tv_news_content'");
  }

  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.tv_title = null;
    target.tv_news_title = null;
    target.tv_news_time = null;
    target.tv_news_content = null;
  }
}
