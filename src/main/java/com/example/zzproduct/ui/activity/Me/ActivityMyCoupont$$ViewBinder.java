/*
 * Fills ActivityMyCoupont's back button, title, tab group and list fields from source by required
 * id lookups, and nulls all four in unbind.
 */
package com.example.zzproduct.ui.activity.Me;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class ActivityMyCoupont$$ViewBinder<T extends com.example.zzproduct.ui.activity.Me.ActivityMyCoupont> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is cast to the field's declared widget type. The quoted field name goes into the
    // error when an id is absent or the view has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.rg_coupont, "field 'rg_coupont'");
    target.rg_coupont = (RadioGroup) finder.castView(view, R.id.rg_coupont, "field 'rg_coupont'");
    view = finder.findRequiredView(source, R.id.rv_coupont, "field 'rv_coupont'");
    target.rv_coupont = (RecyclerView) finder.castView(view, R.id.rv_coupont, "field 'rv_coupont'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views once they are unbound.
    target.iv_back = null;
    target.tv_title = null;
    target.rg_coupont = null;
    target.rv_coupont = null;
  }
}
