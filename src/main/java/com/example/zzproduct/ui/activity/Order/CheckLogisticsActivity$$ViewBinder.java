/*
 * Binds the back button, title and logistics container of CheckLogisticsActivity to its fields,
 * and nulls them on unbind.
 */
package com.example.zzproduct.ui.activity.Order;

import android.view.View;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class CheckLogisticsActivity$$ViewBinder<T extends CheckLogisticsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    // No explicit cast is written; castView's return type is inferred from the field being
    // assigned, so the field's type decides what the view must be.
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.ll_logistics, "field 'll_logistics'");
    target.ll_logistics = finder.castView(view, R.id.ll_logistics, "field 'll_logistics'");
  }

  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.tv_title = null;
    target.ll_logistics = null;
  }
}
