/*
 * Connects the views in PurchaseDetailActivity's layout to its fields. bind looks each view up by
 * resource id in source, casts it to the field's type and stores it on target. unbind sets those
 * same fields back to null. The activity's handlers and request callbacks read these fields, so
 * they work only between bind and unbind.
 */
package com.example.zzproduct.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;
import com.youth.banner.Banner;

/**
 * 商品详情
 */

public class PurchaseDetailActivity$$ViewBinder<T extends PurchaseDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each line follows one pattern: findRequiredView searches source for the id, and castView
     * converts the result to the field's type. When the id is missing or the view has another
     * type, ButterKnife raises an error whose text includes the quoted field description. The
     * first missing view stops binding, so the fields after it stay unset.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The banner is empty here; the activity's Update fills it with image URLs and keeps
        // tv_purchase_detail_num showing the page counter.
        target.banner = (Banner) finder.castView((View) finder.findRequiredView(source, R.id.banner_purchase_detail, "field 'banner'"), R.id.banner_purchase_detail, "field 'banner'");
        target.tv_purchase_detail_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_purchase_detail_num, "field 'tv_purchase_detail_num'"), R.id.tv_purchase_detail_num, "field 'tv_purchase_detail_num'");
        target.rl_toorbar = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_toorbar, "field 'rl_toorbar'"), R.id.rl_toorbar, "field 'rl_toorbar'");
        // These toolbar views get their throttled click handlers in the activity's initDisable, so
        // they must be bound before that method runs.
        target.iv_left = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'"), R.id.iv_left, "field 'iv_left'");
        target.iv_right_1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_right_1, "field 'iv_right_1'"), R.id.iv_right_1, "field 'iv_right_1'");
        target.iv_right_2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_right_2, "field 'iv_right_2'"), R.id.iv_right_2, "field 'iv_right_2'");
        target.tv_right_1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_right_1, "field 'tv_right_1'"), R.id.tv_right_1, "field 'tv_right_1'");
        target.ll_coupon = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_coupon, "field 'll_coupon'"), R.id.ll_coupon, "field 'll_coupon'");
        // rv_coupont is the horizontal coupon strip that the activity's setCouponData fills with
        // at most two coupons.
        target.rv_coupont = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_coupont, "field 'rv_coupont'"), R.id.rv_coupont, "field 'rv_coupont'");
        // The field named ll_purchase_detail holds a RecyclerView, matching its declaration in the
        // activity; Update gives it the vertical introduction list.
        target.ll_purchase_detail = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.ll_purchase_detail, "field 'll_purchase_detail'"), R.id.ll_purchase_detail, "field 'll_purchase_detail'");
        target.tv_purchase_detail_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_purchase_detail_name, "field 'tv_purchase_detail_name'"), R.id.tv_purchase_detail_name, "field 'tv_purchase_detail_name'");
        target.tv_purchase_detail_price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_purchase_detail_price, "field 'tv_purchase_detail_price'"), R.id.tv_purchase_detail_price, "field 'tv_purchase_detail_price'");
        target.ll_purchase_param = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_purchase_param, "field 'll_purchase_param'"), R.id.ll_purchase_param, "field 'll_purchase_param'");
        target.tv_purchase_param = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_purchase_param, "field 'tv_purchase_param'"), R.id.tv_purchase_param, "field 'tv_purchase_param'");
        target.ll_selected_purchase = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_selected_purchase, "field 'll_selected_purchase'"), R.id.ll_selected_purchase, "field 'll_selected_purchase'");
        target.tv_purchase_selected = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_purchase_selected, "field 'tv_purchase_selected'"), R.id.tv_purchase_selected, "field 'tv_purchase_selected'");
        target.rl_service = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_service, "field 'rl_service'"), R.id.rl_service, "field 'rl_service'");
        target.rl_detail_list = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_detail_list, "field 'rl_detail_list'"), R.id.rl_detail_list, "field 'rl_detail_list'");
        target.iv_purchase_collected = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_purchase_collected, "field 'iv_purchase_collected'"), R.id.iv_purchase_collected, "field 'iv_purchase_collected'");
        target.tv_add_shopcard = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_add_shopcard, "field 'tv_add_shopcard'"), R.id.tv_add_shopcard, "field 'tv_add_shopcard'");
        target.tv_buy_now = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_buy_now, "field 'tv_buy_now'"), R.id.tv_buy_now, "field 'tv_buy_now'");
        target.rl_goto_shopcart = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_goto_shopcart, "field 'rl_goto_shopcart'"), R.id.rl_goto_shopcart, "field 'rl_goto_shopcart'");
        // The cart badge that initShopCardNum hides at 0 and caps at "99+".
        target.tv_shopcard_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_shopcard_num, "field 'tv_shopcard_num'"), R.id.tv_shopcard_num, "field 'tv_shopcard_num'");
        target.ll_vip_detail = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_vip_detail, "field 'll_vip_detail'"), R.id.ll_vip_detail, "field 'll_vip_detail'");
        target.tv_vip_price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_vip_price, "field 'tv_vip_price'"), R.id.tv_vip_price, "field 'tv_vip_price'");
        target.tv_goto_vip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_goto_vip, "field 'tv_goto_vip'"), R.id.tv_goto_vip, "field 'tv_goto_vip'");
    }

    /**
     * Clears every field that bind set, in the same order, so the target no longer holds its
     * views. Code that reaches these fields afterwards, such as a late request callback, finds
     * null.
     */
    @Override
    public void unbind(T target) {
        target.banner = null;
        target.tv_purchase_detail_num = null;
        target.rl_toorbar = null;
        target.iv_left = null;
        target.iv_right_1 = null;
        target.iv_right_2 = null;
        target.tv_right_1 = null;
        target.ll_coupon = null;
        target.rv_coupont = null;
        target.ll_purchase_detail = null;
        target.tv_purchase_detail_name = null;
        target.tv_purchase_detail_price = null;
        target.ll_purchase_param = null;
        target.tv_purchase_param = null;
        target.ll_selected_purchase = null;
        target.tv_purchase_selected = null;
        target.rl_service = null;
        target.rl_detail_list = null;
        target.iv_purchase_collected = null;
        target.tv_add_shopcard = null;
        target.tv_buy_now = null;
        target.rl_goto_shopcart = null;
        target.tv_shopcard_num = null;
        target.ll_vip_detail = null;
        target.tv_vip_price = null;
        target.tv_goto_vip = null;
    }
}
