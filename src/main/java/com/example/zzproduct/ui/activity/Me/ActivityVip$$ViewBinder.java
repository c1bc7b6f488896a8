/*
 * Fills ActivityVip's back button, title, three plan texts and open button from source by required
 * id lookups, and nulls them in unbind.
 */
package com.example.zzproduct.ui.activity.Me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class ActivityVip$$ViewBinder<T extends com.example.zzproduct.ui.activity.Me.ActivityVip> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is cast to the field's widget type. The quoted field name appears in the error
    // when a view is absent or of another type.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_vip_name, "field 'tv_vip_name'");
    target.tv_vip_name = (TextView) finder.castView(view, R.id.tv_vip_name, "field 'tv_vip_name'");
    view = finder.findRequiredView(source, R.id.tv_vip_price, "field 'tv_vip_price'");
    target.tv_vip_price = (TextView) finder.castView(view, R.id.tv_vip_price, "field 'tv_vip_price'");
    view = finder.findRequiredView(source, R.id.tv_vip_remark, "field 'tv_vip_remark'");
    target.tv_vip_remark = (TextView) finder.castView(view, R.id.tv_vip_remark, "field 'tv_vip_remark'");
    view = finder.findRequiredView(source, R.id.tv_open_vip, "field 'tv_open_vip'");
    target.tv_open_vip = (TextView) finder.castView(view, R.id.tv_open_vip, "field 'tv_open_vip'");
  }

  @Override
  public void unbind(T target) {
    // Unbinding clears all six fields, so the target no longer holds the views.
    target.iv_back = null;
    target.tv_title = null;
    target.tv_vip_name = null;
    target.tv_vip_price = null;
    target.tv_vip_remark = null;
    target.tv_open_vip = null;
  }
}
