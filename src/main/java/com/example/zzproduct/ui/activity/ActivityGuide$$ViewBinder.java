/*
 * Connects ActivityGuide's three view fields to their views. bind finds each view by id in source
 * and casts it to the field's type; unbind sets the same fields to null.
 */
package com.example.zzproduct.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class ActivityGuide$$ViewBinder<T extends com.example.zzproduct.ui.activity.ActivityGuide> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not found and castView checks the type, so a layout
    // change shows up at bind time.
    view = finder.findRequiredView(source, R.id.tvNext, "field 'tvNext'");
    target.tvNext = (TextView) finder.castView(view, R.id.tvNext, "field 'tvNext'");
    view = finder.findRequiredView(source, R.id.iv_splash_screen, "field 'iv_splash_screen'");
    target.iv_splash_screen = (ImageView) finder.castView(view, R.id.iv_splash_screen, "field 'iv_splash_screen'");
    view = finder.findRequiredView(source, R.id.rl_next, "field 'rl_next'");
    target.rl_next = (RelativeLayout) finder.castView(view, R.id.rl_next, "field 'rl_next'");
  }

  @Override
  public void unbind(T target) {
    target.tvNext = null;
    target.iv_splash_screen = null;
    target.rl_next = null;
  }
}
