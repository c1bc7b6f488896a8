/*
 * Binds the thirteen view fields of ActivityZaDouRechage from source and clears them all in
 * unbind. The fields are the back button and title, the tv_wallet, tv_service_phone,
 * tv_charge_detail and tv_zadou texts, the rv_rechage list, the rl_custom layout, the
 * tv_commit_register button, three pay-order checkboxes and the et_rechage_amount input.
 */
package com.example.zzproduct.ui.activity.Me;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class ActivityZaDouRechage$$ViewBinder<T extends com.example.zzproduct.ui.activity.Me.ActivityZaDouRechage> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every field is required. A missing id, or a view of another type, stops binding with an
    // error that names the field from the quoted text, so the layout must contain all thirteen
    // ids.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_wallet, "field 'tv_wallet'");
    target.tv_wallet = (TextView) finder.castView(view, R.id.tv_wallet, "field 'tv_wallet'");
    view = finder.findRequiredView(source, R.id.tv_service_phone, "field 'tv_service_phone'");
    target.tv_service_phone = (TextView) finder.castView(view, R.id.tv_service_phone, "field 'tv_service_phone'");
    view = finder.findRequiredView(source, R.id.tv_charge_detail, "field 'tv_charge_detail'");
    target.tv_charge_detail = (TextView) finder.castView(view, R.id.tv_charge_detail, "field 'tv_charge_detail'");
    view = finder.findRequiredView(source, R.id.tv_zadou, "field 'tv_zadou'");
    target.tv_zadou = (TextView) finder.castView(view, R.id.tv_zadou, "field 'tv_zadou'");
    // rv_rechage is cast to the support-library RecyclerView imported above, so the layout's list
    // must be that class.
    view = finder.findRequiredView(source, R.id.rv_rechage, "field 'rv_rechage'");
    target.rv_rechage = (RecyclerView) finder.castView(view, R.id.rv_rechage, "field 'rv_rechage'");
    // rl_custom is typed as RelativeLayout, so the layout element must be a RelativeLayout or a
    // subclass for the cast to succeed.
    view = finder.findRequiredView(source, R.id.rl_custom, "field 'rl_custom'");
    target.rl_custom = (RelativeLayout) finder.castView(view, R.id.rl_custom, "field 'rl_custom'");
    view = finder.findRequiredView(source, R.id.tv_commit_register, "field 'tv_commit_register'");
    target.tv_commit_register = (TextView) finder.castView(view, R.id.tv_commit_register, "field 'tv_commit_register'");
    // The three pay-order options are bound as separate CheckBox fields, and nothing in this
    // binder groups them or makes them exclusive.
    view = finder.findRequiredView(source, R.id.cb_pay_order_wallet, "field 'cb_pay_order_wallet'");
    target.cb_pay_order_wallet = (CheckBox) finder.castView(view, R.id.cb_pay_order_wallet, "field 'cb_pay_order_wallet'");
    view = finder.findRequiredView(source, R.id.cb_pay_order_webchat, "field 'cb_pay_order_webchat'");
    target.cb_pay_order_webchat = (CheckBox) finder.castView(view, R.id.cb_pay_order_webchat, "field 'cb_pay_order_webchat'");
    view = finder.findRequiredView(source, R.id.cb_pay_order_zfb, "field 'cb_pay_order_zfb'");
    target.cb_pay_order_zfb = (CheckBox) finder.castView(view, R.id.cb_pay_order_zfb, "field 'cb_pay_order_zfb'");
    // Binding order has no effect, since each field is looked up by its own id.
    view = finder.findRequiredView(source, R.id.et_rechage_amount, "field 'et_rechage_amount'");
    target.et_rechage_amount = (EditText) finder.castView(view, R.id.et_rechage_amount, "field 'et_rechage_amount'");
  }

  @Override
  public void unbind(T target) {
    // unbind nulls the same thirteen fields, releasing the views so the target keeps no stale
    // references.
    target.iv_back = null;
    target.tv_title = null;
    target.tv_wallet = null;
    target.tv_service_phone = null;
    target.tv_charge_detail = null;
    target.tv_zadou = null;
    target.rv_rechage = null;
    target.rl_custom = null;
    target.tv_commit_register = null;
    target.cb_pay_order_wallet = null;
    target.cb_pay_order_webchat = null;
    target.cb_pay_order_zfb = null;
    target.et_rechage_amount = null;
  }
}
