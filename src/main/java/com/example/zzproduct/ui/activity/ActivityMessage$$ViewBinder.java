/*
 * Connects ActivityMessage's five view fields to their views: bind looks each one up by id in
 * source, and unbind resets every one to null.
 */
package com.example.zzproduct.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class ActivityMessage$$ViewBinder<T extends ActivityMessage> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each result is cast with a plain Java cast instead of castView, so a view of the wrong type
    // throws ClassCastException here.
    target.iv_left = (ImageView) finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
    target.tv_title = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.rv_message = (RecyclerView) finder.findRequiredView(source, R.id.rv_message, "field 'rv_message'");
    target.srl_message = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.srl_message, "field 'srl_message'");
    target.rl_message_empty = (RelativeLayout) finder.findRequiredView(source, R.id.rl_message_empty, "field 'rl_message_empty'");
  }

  @Override
  public void unbind(T target) {
    // After unbind these fields read null, so unbind belongs after the last use of the views.
    target.iv_left = null;
    target.tv_title = null;
    target.rv_message = null;
    target.srl_message = null;
    target.rl_message_empty = null;
  }
}
