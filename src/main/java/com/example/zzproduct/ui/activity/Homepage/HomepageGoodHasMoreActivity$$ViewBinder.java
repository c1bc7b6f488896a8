package com.example.zzproduct.ui.activity.Homepage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class HomepageGoodHasMoreActivity$$ViewBinder<T extends HomepageGoodHasMoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.rv_good_has_more, "field 'rv_good_has_more'");
    target.rv_good_has_more = (RecyclerView) finder.castView(view, R.id.rv_good_has_more, "field 'rv_good_has_more'");
  }

  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.tv_title = null;
    target.rv_good_has_more = null;
  }
}
