/*
 * Connects the payment-success screen's four widgets to its fields. bind finds each by resource id
 * in source and casts it to the field's type, and unbind nulls the same four fields.
 */
package com.example.zzproduct.ui.activity.Order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class PaySuccessActivity$$ViewBinder<T extends com.example.zzproduct.ui.activity.Order.PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails, naming the quoted field, if the id is absent from the layout, so binding
    // stops before the remaining fields are set.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_orders_detail, "field 'tv_orders_detail'");
    target.tv_orders_detail = (TextView) finder.castView(view, R.id.tv_orders_detail, "field 'tv_orders_detail'");
    view = finder.findRequiredView(source, R.id.tv_goto_homepage, "field 'tv_goto_homepage'");
    target.tv_goto_homepage = (TextView) finder.castView(view, R.id.tv_goto_homepage, "field 'tv_goto_homepage'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = (TextView) finder.castView(view, R.id.tv_price, "field 'tv_price'");
  }

  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.tv_orders_detail = null;
    target.tv_goto_homepage = null;
    target.tv_price = null;
  }
}
