/*
 * Binds the nine views of the order confirmation screen to CommitOrderListActivity's fields: the
 * header, the address rows, the order and coupon lists, the remark box, the total and the submit
 * button. unbind nulls them again. The type bound T also accepts subclasses such as
 * CommitOrderActivity.
 */
package com.example.zzproduct.ui.activity.Order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class CommitOrderListActivity$$ViewBinder<T extends com.example.zzproduct.ui.activity.Order.CommitOrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description if the id is missing from the inflated
    // layout, and castView fails the same way on a type mismatch. Renaming a view id in the layout
    // therefore breaks binding.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_address_name, "field 'tv_address_name'");
    target.tv_address_name = (TextView) finder.castView(view, R.id.tv_address_name, "field 'tv_address_name'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = (TextView) finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.rv_order_list, "field 'rv_order_list'");
    target.rv_order_list = (RecyclerView) finder.castView(view, R.id.rv_order_list, "field 'rv_order_list'");
    view = finder.findRequiredView(source, R.id.rv_coupon, "field 'rv_coupon'");
    target.rv_coupon = (RecyclerView) finder.castView(view, R.id.rv_coupon, "field 'rv_coupon'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'et_remark'");
    target.et_remark = (EditText) finder.castView(view, R.id.et_remark, "field 'et_remark'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tv_total'");
    target.tv_total = (TextView) finder.castView(view, R.id.tv_total, "field 'tv_total'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit'");
    target.tv_commit = (TextView) finder.castView(view, R.id.tv_commit, "field 'tv_commit'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind set, so the activity stops holding the views.
    target.iv_back = null;
    target.tv_title = null;
    target.tv_address_name = null;
    target.tv_address = null;
    target.rv_order_list = null;
    target.rv_coupon = null;
    target.et_remark = null;
    target.tv_total = null;
    target.tv_commit = null;
  }
}
