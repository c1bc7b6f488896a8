/*
 * Wires ActivityShopDetail's view fields to its layout views, and clears them again. bind looks up
 * each of ten ids in source through the ButterKnife finder, casts the view to the field's type and
 * stores it on the target. unbind sets the same ten fields back to null. The activity's setup code
 * uses these fields directly, so bind has to run before that code.
 */
package com.example.zzproduct.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class ActivityShopDetail$$ViewBinder<T extends ActivityShopDetail> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id is required. findRequiredView fails with the quoted field description when the layout
   * lacks the id, so a renamed or removed id in the layout shows up here rather than as a later
   * null reference.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
    target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_right_2, "field 'tv_right_2'");
    target.tv_right_2 = finder.castView(view, R.id.tv_right_2, "field 'tv_right_2'");
    view = finder.findRequiredView(source, R.id.dl_shop_detail, "field 'dl_shop_detail'");
    target.dl_shop_detail = finder.castView(view, R.id.dl_shop_detail, "field 'dl_shop_detail'");
    view = finder.findRequiredView(source, R.id.tv_recet, "field 'tv_recet'");
    target.tv_recet = finder.castView(view, R.id.tv_recet, "field 'tv_recet'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit'");
    target.tv_commit = finder.castView(view, R.id.tv_commit, "field 'tv_commit'");
    view = finder.findRequiredView(source, R.id.srl_sort_detail, "field 'srl_sort_detail'");
    target.srl_sort_detail = finder.castView(view, R.id.srl_sort_detail, "field 'srl_sort_detail'");
    view = finder.findRequiredView(source, R.id.rv_sort_detail, "field 'rv_sort_detail'");
    target.rv_sort_detail = finder.castView(view, R.id.rv_sort_detail, "field 'rv_sort_detail'");
    view = finder.findRequiredView(source, R.id.rv_right_shop_detail, "field 'rv_right_shop_detail'");
    target.rv_right_shop_detail = finder.castView(view, R.id.rv_right_shop_detail, "field 'rv_right_shop_detail'");
    view = finder.findRequiredView(source, R.id.rl_right_shop_detail_empty, "field 'rl_right_shop_detail_empty'");
    target.rl_right_shop_detail_empty = finder.castView(view, R.id.rl_right_shop_detail_empty, "field 'rl_right_shop_detail_empty'");
  }

  /**
   * Drops every view reference set in bind so the target no longer holds the view hierarchy. Any
   * field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.iv_left = null;
    target.tv_title = null;
    target.tv_right_2 = null;
    target.dl_shop_detail = null;
    target.tv_recet = null;
    target.tv_commit = null;
    target.srl_sort_detail = null;
    target.rv_sort_detail = null;
    target.rv_right_shop_detail = null;
    target.rl_right_shop_detail_empty = null;
  }
}
