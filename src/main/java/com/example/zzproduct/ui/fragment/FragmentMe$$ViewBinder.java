/*
 * Connects the "me" page's twelve widgets to its fields: the avatar image and eleven text views.
 * bind looks each up by resource id in source, casts it to the field's type and assigns it. unbind
 * sets the same twelve fields back to null. Seven of these text views are the ones FragmentMe
 * later registers as click targets.
 */
package com.example.zzproduct.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class FragmentMe$$ViewBinder<T extends com.example.zzproduct.ui.fragment.FragmentMe> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is missing from the layout, so
    // binding stops at the first missing view and leaves the later fields unset.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    // The cast must match the field's declared type, here ImageView for the avatar.
    target.iv_head = (ImageView) finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_vip, "field 'tv_vip'");
    target.tv_vip = (TextView) finder.castView(view, R.id.tv_vip, "field 'tv_vip'");
    view = finder.findRequiredView(source, R.id.tv_zadou, "field 'tv_zadou'");
    target.tv_zadou = (TextView) finder.castView(view, R.id.tv_zadou, "field 'tv_zadou'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tv_balance'");
    target.tv_balance = (TextView) finder.castView(view, R.id.tv_balance, "field 'tv_balance'");
    view = finder.findRequiredView(source, R.id.tv_rechage, "field 'tv_rechage'");
    target.tv_rechage = (TextView) finder.castView(view, R.id.tv_rechage, "field 'tv_rechage'");
    view = finder.findRequiredView(source, R.id.tv_shop_message, "field 'tv_shop_message'");
    target.tv_shop_message = (TextView) finder.castView(view, R.id.tv_shop_message, "field 'tv_shop_message'");
    view = finder.findRequiredView(source, R.id.tv_my_zadou, "field 'tv_my_zadou'");
    target.tv_my_zadou = (TextView) finder.castView(view, R.id.tv_my_zadou, "field 'tv_my_zadou'");
    view = finder.findRequiredView(source, R.id.tv_orders, "field 'tv_orders'");
    target.tv_orders = (TextView) finder.castView(view, R.id.tv_orders, "field 'tv_orders'");
    view = finder.findRequiredView(source, R.id.tv_coupont, "field 'tv_coupont'");
    target.tv_coupont = (TextView) finder.castView(view, R.id.tv_coupont, "field 'tv_coupont'");
    view = finder.findRequiredView(source, R.id.tv_vip_center, "field 'tv_vip_center'");
    target.tv_vip_center = (TextView) finder.castView(view, R.id.tv_vip_center, "field 'tv_vip_center'");
    view = finder.findRequiredView(source, R.id.tv_pay_password, "field 'tv_pay_password'");
    target.tv_pay_password = (TextView) finder.castView(view, R.id.tv_pay_password, "field 'tv_pay_password'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind assigned, so the fragment holds none of these views after
    // unbinding.
    target.iv_head = null;
    target.tv_name = null;
    target.tv_vip = null;
    target.tv_zadou = null;
    target.tv_balance = null;
    target.tv_rechage = null;
    target.tv_shop_message = null;
    target.tv_my_zadou = null;
    target.tv_orders = null;
    target.tv_coupont = null;
    target.tv_vip_center = null;
    target.tv_pay_password = null;
  }
}
