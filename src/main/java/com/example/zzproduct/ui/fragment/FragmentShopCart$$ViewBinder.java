/*
 * Connects the shopping-cart fragment's fourteen widgets to its fields: the header icon and texts,
 * the list, the select-all check box, the totals and commit texts, the bottom and total layouts,
 * the empty-state image and texts, and the pull-to-refresh container. bind looks each view up by
 * resource id in source, casts it to the field's declared type and assigns it. unbind sets the
 * same fourteen fields back to null, so everything bind assigns is also cleared.
 */
package com.example.zzproduct.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class FragmentShopCart$$ViewBinder<T extends com.example.zzproduct.ui.fragment.FragmentShopCart> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the layout has no view with this id.
    // Binding stops there, and the fields after it stay unassigned.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
    // Each cast must agree with the field's declared type; a layout that puts another widget class
    // under this id makes binding fail.
    target.iv_left = (ImageView) finder.castView(view, R.id.iv_left, "field 'iv_left'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_right_2, "field 'tv_right_2'");
    target.tv_right_2 = (TextView) finder.castView(view, R.id.tv_right_2, "field 'tv_right_2'");
    view = finder.findRequiredView(source, R.id.rv_shopcart_mylist, "field 'rv_shopcart_mylist'");
    target.rv_shopcart_mylist = (RecyclerView) finder.castView(view, R.id.rv_shopcart_mylist, "field 'rv_shopcart_mylist'");
    view = finder.findRequiredView(source, R.id.cb_all_check, "field 'cb_all_check'");
    target.cb_all_check = (CheckBox) finder.castView(view, R.id.cb_all_check, "field 'cb_all_check'");
    view = finder.findRequiredView(source, R.id.tv_total_num, "field 'tv_total_num'");
    target.tv_total_num = (TextView) finder.castView(view, R.id.tv_total_num, "field 'tv_total_num'");
    view = finder.findRequiredView(source, R.id.tv_shopcart_total, "field 'tv_shopcart_total'");
    target.tv_shopcart_total = (TextView) finder.castView(view, R.id.tv_shopcart_total, "field 'tv_shopcart_total'");
    view = finder.findRequiredView(source, R.id.tv_shopcart_commit, "field 'tv_shopcart_commit'");
    target.tv_shopcart_commit = (TextView) finder.castView(view, R.id.tv_shopcart_commit, "field 'tv_shopcart_commit'");
    // Layout containers are bound the same way as widgets; here the field is typed RelativeLayout,
    // so the view under this id must be one.
    view = finder.findRequiredView(source, R.id.rl_shopcart_boom, "field 'rl_shopcart_boom'");
    target.rl_shopcart_boom = (RelativeLayout) finder.castView(view, R.id.rl_shopcart_boom, "field 'rl_shopcart_boom'");
    view = finder.findRequiredView(source, R.id.ll_total_money, "field 'll_total_money'");
    target.ll_total_money = (LinearLayout) finder.castView(view, R.id.ll_total_money, "field 'll_total_money'");
    view = finder.findRequiredView(source, R.id.tv_empty_shopcard, "field 'tv_empty_shopcard'");
    target.tv_empty_shopcard = (TextView) finder.castView(view, R.id.tv_empty_shopcard, "field 'tv_empty_shopcard'");
    view = finder.findRequiredView(source, R.id.iv_empty_shopcard, "field 'iv_empty_shopcard'");
    target.iv_empty_shopcard = (ImageView) finder.castView(view, R.id.iv_empty_shopcard, "field 'iv_empty_shopcard'");
    // The pull-to-refresh container is typed SwipeRefreshLayout, so the layout must use that class
    // for this id.
    view = finder.findRequiredView(source, R.id.srl_shopcart, "field 'srl_shopcart'");
    target.srl_shopcart = (SwipeRefreshLayout) finder.castView(view, R.id.srl_shopcart, "field 'srl_shopcart'");
    view = finder.findRequiredView(source, R.id.tv_goto_homepage, "field 'tv_goto_homepage'");
    target.tv_goto_homepage = (TextView) finder.castView(view, R.id.tv_goto_homepage, "field 'tv_goto_homepage'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field bind assigned and nothing more, so the fragment keeps no references to
    // these views after unbinding.
    target.iv_left = null;
    target.tv_title = null;
    target.tv_right_2 = null;
    target.rv_shopcart_mylist = null;
    target.cb_all_check = null;
    target.tv_total_num = null;
    target.tv_shopcart_total = null;
    target.tv_shopcart_commit = null;
    target.rl_shopcart_boom = null;
    target.ll_total_money = null;
    target.tv_empty_shopcard = null;
    target.iv_empty_shopcard = null;
    target.srl_shopcart = null;
    target.tv_goto_homepage = null;
  }
}
