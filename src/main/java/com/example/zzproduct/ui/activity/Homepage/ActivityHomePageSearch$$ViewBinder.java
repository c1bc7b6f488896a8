/*
 * Connects ActivityHomePageSearch's back icon, search box, search button and result list to their
 * views, and unbind clears all four. Each view is found by id in source and then cast to the
 * field's type.
 */
package com.example.zzproduct.ui.activity.Homepage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class ActivityHomePageSearch$$ViewBinder<T extends com.example.zzproduct.ui.activity.Homepage.ActivityHomePageSearch> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up as required, so a layout lacking one of these ids fails at bind time
    // rather than later.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = (EditText) finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tv_search'");
    target.tv_search = (TextView) finder.castView(view, R.id.tv_search, "field 'tv_search'");
    view = finder.findRequiredView(source, R.id.rv_search, "field 'rv_search'");
    target.rv_search = (RecyclerView) finder.castView(view, R.id.rv_search, "field 'rv_search'");
  }

  @Override
  public void unbind(T target) {
    // Once cleared, these fields must not be used until bind runs again.
    target.iv_back = null;
    target.et_search = null;
    target.tv_search = null;
    target.rv_search = null;
  }
}
