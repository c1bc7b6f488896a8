/*
 * Connects the order list screen's four widgets to its fields. bind looks each view up by resource
 * id in source and assigns it to the matching field, and unbind clears those same fields so the
 * screen stops holding the views.
 */
package com.example.zzproduct.ui.activity.Order;

import android.view.View;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class OrdersActivity$$ViewBinder<T extends OrdersActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent from the layout, so
    // every id listed here must exist in the screen's layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tl_orders, "field 'tl_orders'");
    target.tl_orders = finder.castView(view, R.id.tl_orders, "field 'tl_orders'");
    view = finder.findRequiredView(source, R.id.rv_orders, "field 'rv_orders'");
    target.rv_orders = finder.castView(view, R.id.rv_orders, "field 'rv_orders'");
  }

  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.tv_title = null;
    target.tl_orders = null;
    target.rv_orders = null;
  }
}
