/*
 * Connects the payment screen's eleven widgets to its fields: the back icon, seven text views and
 * four check boxes. bind finds each view by resource id in source, casts it to the field's
 * declared type and assigns it. unbind sets the same eleven fields back to null, so every field
 * bind sets is also cleared.
 */
package com.example.zzproduct.ui.activity.Order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class PayOrdersActivity$$ViewBinder<T extends com.example.zzproduct.ui.activity.Order.PayOrdersActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the quoted field when the id is missing from
    // the layout. Binding stops at that point, and the fields after it stay unset.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    // The cast must match the field's declared widget type. If the layout holds a different widget
    // class under this id, binding fails here.
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_service_phone, "field 'tv_service_phone'");
    target.tv_service_phone = (TextView) finder.castView(view, R.id.tv_service_phone, "field 'tv_service_phone'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tv_balance'");
    target.tv_balance = (TextView) finder.castView(view, R.id.tv_balance, "field 'tv_balance'");
    view = finder.findRequiredView(source, R.id.tv_zadou, "field 'tv_zadou'");
    target.tv_zadou = (TextView) finder.castView(view, R.id.tv_zadou, "field 'tv_zadou'");
    view = finder.findRequiredView(source, R.id.tv_pay_order_price, "field 'tv_pay_order_price'");
    target.tv_pay_order_price = (TextView) finder.castView(view, R.id.tv_pay_order_price, "field 'tv_pay_order_price'");
    view = finder.findRequiredView(source, R.id.tv_commit_price, "field 'tv_commit_price'");
    target.tv_commit_price = (TextView) finder.castView(view, R.id.tv_commit_price, "field 'tv_commit_price'");
    // The four check boxes are bound one after another like the other fields; their order only
    // decides which missing id would be reported first.
    view = finder.findRequiredView(source, R.id.cb_pay_order_zadou, "field 'cb_pay_order_zadou'");
    target.cb_pay_order_zadou = (CheckBox) finder.castView(view, R.id.cb_pay_order_zadou, "field 'cb_pay_order_zadou'");
    view = finder.findRequiredView(source, R.id.cb_pay_order_wallet, "field 'cb_pay_order_wallet'");
    target.cb_pay_order_wallet = (CheckBox) finder.castView(view, R.id.cb_pay_order_wallet, "field 'cb_pay_order_wallet'");
    view = finder.findRequiredView(source, R.id.cb_pay_order_webchat, "field 'cb_pay_order_webchat'");
    target.cb_pay_order_webchat = (CheckBox) finder.castView(view, R.id.cb_pay_order_webchat, "field 'cb_pay_order_webchat'");
    view = finder.findRequiredView(source, R.id.cb_pay_order_zfb, "field 'cb_pay_order_zfb'");
    target.cb_pay_order_zfb = (CheckBox) finder.castView(view, R.id.cb_pay_order_zfb, "field 'cb_pay_order_zfb'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind assigned and nothing else, so the activity keeps no references
    // to these views after unbinding.
    target.iv_back = null;
    target.tv_service_phone = null;
    target.tv_title = null;
    target.tv_balance = null;
    target.tv_zadou = null;
    target.tv_pay_order_price = null;
    target.tv_commit_price = null;
    target.cb_pay_order_zadou = null;
    target.cb_pay_order_wallet = null;
    target.cb_pay_order_webchat = null;
    target.cb_pay_order_zfb = null;
  }
}
