/*
 * Connects each view field of OrdersDetailActivity to its view in the layout, and later clears
 * those fields. bind looks up every id in source through the Finder, casts the view, and assigns
 * it to the matching field on target. unbind sets the same 25 fields back to null. Any view field
 * added to the activity needs both a lookup pair in bind and a null assignment in unbind, or it
 * stays unset or keeps its view.
 */
package com.example.zzproduct.ui.activity.Order;

import android.view.View;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

/**
 * T extends OrdersDetailActivity, so the same binder fills the fields of that activity or of any
 * subclass passed as target.
 */
public class OrdersDetailActivity$$ViewBinder<T extends OrdersDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field iv_back is filled from R.id.iv_left, so field name and layout id differ here. The
    // description string names the field, not the id.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_back'");
    // castView converts the found View to the declared type of the field. A layout element of
    // another type fails with the same field description.
    target.iv_back = finder.castView(view, R.id.iv_left, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.rl_status, "field 'rl_status'");
    target.rl_status = finder.castView(view, R.id.rl_status, "field 'rl_status'");
    view = finder.findRequiredView(source, R.id.ll_pay_time, "field 'll_pay_time'");
    target.ll_pay_time = finder.castView(view, R.id.ll_pay_time, "field 'll_pay_time'");
    view = finder.findRequiredView(source, R.id.tv_orders_time, "field 'tv_orders_time'");
    target.tv_orders_time = finder.castView(view, R.id.tv_orders_time, "field 'tv_orders_time'");
    view = finder.findRequiredView(source, R.id.tv_ems_name, "field 'tv_ems_name'");
    target.tv_ems_name = finder.castView(view, R.id.tv_ems_name, "field 'tv_ems_name'");
    view = finder.findRequiredView(source, R.id.tv_ems_phone, "field 'tv_ems_phone'");
    target.tv_ems_phone = finder.castView(view, R.id.tv_ems_phone, "field 'tv_ems_phone'");
    view = finder.findRequiredView(source, R.id.tv_ems_address, "field 'tv_ems_address'");
    target.tv_ems_address = finder.castView(view, R.id.tv_ems_address, "field 'tv_ems_address'");
    view = finder.findRequiredView(source, R.id.tv_shop_price, "field 'tv_shop_price'");
    target.tv_shop_price = finder.castView(view, R.id.tv_shop_price, "field 'tv_shop_price'");
    view = finder.findRequiredView(source, R.id.tv_coupont_price, "field 'tv_coupont_price'");
    target.tv_coupont_price = finder.castView(view, R.id.tv_coupont_price, "field 'tv_coupont_price'");
    view = finder.findRequiredView(source, R.id.tv_orders_price, "field 'tv_orders_price'");
    target.tv_orders_price = finder.castView(view, R.id.tv_orders_price, "field 'tv_orders_price'");
    view = finder.findRequiredView(source, R.id.ll_remark, "field 'll_remark'");
    target.ll_remark = finder.castView(view, R.id.ll_remark, "field 'll_remark'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tv_remark'");
    target.tv_remark = finder.castView(view, R.id.tv_remark, "field 'tv_remark'");
    view = finder.findRequiredView(source, R.id.tv_order_sn, "field 'tv_order_sn'");
    target.tv_order_sn = finder.castView(view, R.id.tv_order_sn, "field 'tv_order_sn'");
    view = finder.findRequiredView(source, R.id.tv_orders_status, "field 'tv_orders_status'");
    target.tv_orders_status = finder.castView(view, R.id.tv_orders_status, "field 'tv_orders_status'");
    view = finder.findRequiredView(source, R.id.tv_orders_create_time, "field 'tv_orders_create_time'");
    target.tv_orders_create_time = finder.castView(view, R.id.tv_orders_create_time, "field 'tv_orders_create_time'");
    view = finder.findRequiredView(source, R.id.rl_orders_under, "field 'rl_orders_under'");
    target.rl_orders_under = finder.castView(view, R.id.rl_orders_under, "field 'rl_orders_under'");
    view = finder.findRequiredView(source, R.id.tv_orders_right, "field 'tv_orders_right'");
    target.tv_orders_right = finder.castView(view, R.id.tv_orders_right, "field 'tv_orders_right'");
    view = finder.findRequiredView(source, R.id.tv_orders_left, "field 'tv_orders_left'");
    target.tv_orders_left = finder.castView(view, R.id.tv_orders_left, "field 'tv_orders_left'");
    view = finder.findRequiredView(source, R.id.tv_webchat, "field 'tv_webchat'");
    target.tv_webchat = finder.castView(view, R.id.tv_webchat, "field 'tv_webchat'");
    view = finder.findRequiredView(source, R.id.iv_copy, "field 'iv_copy'");
    target.iv_copy = finder.castView(view, R.id.iv_copy, "field 'iv_copy'");
    view = finder.findRequiredView(source, R.id.tv_orders_hours, "field 'tv_orders_hours'");
    target.tv_orders_hours = finder.castView(view, R.id.tv_orders_hours, "field 'tv_orders_hours'");
    view = finder.findRequiredView(source, R.id.tv_orders_min, "field 'tv_orders_min'");
    target.tv_orders_min = finder.castView(view, R.id.tv_orders_min, "field 'tv_orders_min'");
    view = finder.findRequiredView(source, R.id.tv_orders_second, "field 'tv_orders_second'");
    target.tv_orders_second = finder.castView(view, R.id.tv_orders_second, "field 'tv_orders_second'");
    // rv_order_detail is declared as MaxRecyclerView, so the rv_order_detail element in the layout
    // must be of that type for this cast to pass.
    view = finder.findRequiredView(source, R.id.rv_order_detail, "field 'rv_order_detail'");
    target.rv_order_detail = finder.castView(view, R.id.rv_order_detail, "field 'rv_order_detail'");
  }

  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.tv_title = null;
    target.rl_status = null;
    target.ll_pay_time = null;
    target.tv_orders_time = null;
    target.tv_ems_name = null;
    target.tv_ems_phone = null;
    target.tv_ems_address = null;
    target.tv_shop_price = null;
    target.tv_coupont_price = null;
    target.tv_orders_price = null;
    target.ll_remark = null;
    target.tv_remark = null;
    target.tv_order_sn = null;
    target.tv_orders_status = null;
    target.tv_orders_create_time = null;
    target.rl_orders_under = null;
    target.tv_orders_right = null;
    target.tv_orders_left = null;
    target.tv_webchat = null;
    target.iv_copy = null;
    target.tv_orders_hours = null;
    target.tv_orders_min = null;
    target.tv_orders_second = null;
    target.rv_order_detail = null;
  }
}
