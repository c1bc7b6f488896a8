/*
 * Binds each view field of ActivityShopMessage to its view in the layout through ButterKnife's
 * Finder, and clears the same fields again on unbind. bind looks up every id with
 * findRequiredView, which uses the quoted field description to report a view that is absent, and
 * then castView converts the result to the field's declared type. The bind and unbind lists cover
 * the same 23 fields, so any field added to the activity has to be added to both.
 */
package com.example.zzproduct.ui.activity.Me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

/**
 * Typed on the activity subclass so it can assign the package-private view fields directly; it
 * works only while the binder stays in the same package as ActivityShopMessage.
 */
public class ActivityShopMessage$$ViewBinder<T extends com.example.zzproduct.ui.activity.Me.ActivityShopMessage> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// Reused as scratch for each lookup, so only the cast result is kept on target.
		View view;
		view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
		target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
		target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
		view = finder.findRequiredView(source, R.id.iv_account_header, "field 'iv_account_header'");
		target.iv_account_header = finder.castView(view, R.id.iv_account_header, "field 'iv_account_header'");
		view = finder.findRequiredView(source, R.id.tv_store_id, "field 'tv_store_id'");
		target.tv_store_id = finder.castView(view, R.id.tv_store_id, "field 'tv_store_id'");
		view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tv_store_name'");
		target.tv_store_name = finder.castView(view, R.id.tv_store_name, "field 'tv_store_name'");
		// The rl_ fields are RelativeLayout rows, and castView gives them that type. The activity
		// attaches click streams to them to open editors.
		view = finder.findRequiredView(source, R.id.rl_category, "field 'rl_category'");
		target.rl_category = finder.castView(view, R.id.rl_category, "field 'rl_category'");
		view = finder.findRequiredView(source, R.id.tv_categoryNames, "field 'tv_categoryNames'");
		target.tv_categoryNames = finder.castView(view, R.id.tv_categoryNames, "field 'tv_categoryNames'");
		view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
		target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
		view = finder.findRequiredView(source, R.id.rl_contacts, "field 'rl_contacts'");
		target.rl_contacts = finder.castView(view, R.id.rl_contacts, "field 'rl_contacts'");
		view = finder.findRequiredView(source, R.id.tv_contacts, "field 'tv_contacts'");
		target.tv_contacts = finder.castView(view, R.id.tv_contacts, "field 'tv_contacts'");
		view = finder.findRequiredView(source, R.id.tv_location, "field 'tv_location'");
		target.tv_location = finder.castView(view, R.id.tv_location, "field 'tv_location'");
		view = finder.findRequiredView(source, R.id.tv_location_detail, "field 'tv_location_detail'");
		target.tv_location_detail = finder.castView(view, R.id.tv_location_detail, "field 'tv_location_detail'");
		view = finder.findRequiredView(source, R.id.rl_shop_name, "field 'rl_shop_name'");
		target.rl_shop_name = finder.castView(view, R.id.rl_shop_name, "field 'rl_shop_name'");
		view = finder.findRequiredView(source, R.id.rl_shop_phone, "field 'rl_shop_phone'");
		target.rl_shop_phone = finder.castView(view, R.id.rl_shop_phone, "field 'rl_shop_phone'");
		view = finder.findRequiredView(source, R.id.rl_location, "field 'rl_location'");
		target.rl_location = finder.castView(view, R.id.rl_location, "field 'rl_location'");
		view = finder.findRequiredView(source, R.id.rl_address, "field 'rl_address'");
		target.rl_address = finder.castView(view, R.id.rl_address, "field 'rl_address'");
		view = finder.findRequiredView(source, R.id.rl_recomment, "field 'rl_recomment'");
		target.rl_recomment = finder.castView(view, R.id.rl_recomment, "field 'rl_recomment'");
		view = finder.findRequiredView(source, R.id.tv_recomment, "field 'tv_recomment'");
		target.tv_recomment = finder.castView(view, R.id.tv_recomment, "field 'tv_recomment'");
		// The four image fields below are the photo slots. The activity shows or hides them by how
		// many store photos exist, and ll_shop_pic is their container.
		view = finder.findRequiredView(source, R.id.ll_shop_pic, "field 'll_shop_pic'");
		target.ll_shop_pic = finder.castView(view, R.id.ll_shop_pic, "field 'll_shop_pic'");
		view = finder.findRequiredView(source, R.id.iv_item_img, "field 'iv_item_img'");
		target.iv_item_img = finder.castView(view, R.id.iv_item_img, "field 'iv_item_img'");
		view = finder.findRequiredView(source, R.id.iv_item_img1, "field 'iv_item_img1'");
		target.iv_item_img1 = finder.castView(view, R.id.iv_item_img1, "field 'iv_item_img1'");
		view = finder.findRequiredView(source, R.id.iv_item_img2, "field 'iv_item_img2'");
		target.iv_item_img2 = finder.castView(view, R.id.iv_item_img2, "field 'iv_item_img2'");
		view = finder.findRequiredView(source, R.id.iv_item_img3, "field 'iv_item_img3'");
		target.iv_item_img3 = finder.castView(view, R.id.iv_item_img3, "field 'iv_item_img3'");
	}

	@Override
	public void unbind(T target) {
		target.iv_left = null;
		target.tv_title = null;
		target.iv_account_header = null;
		target.tv_store_id = null;
		target.tv_store_name = null;
		target.rl_category = null;
		target.tv_categoryNames = null;
		target.tv_phone = null;
		target.rl_contacts = null;
		target.tv_contacts = null;
		target.tv_location = null;
		target.tv_location_detail = null;
		target.rl_shop_name = null;
		target.rl_shop_phone = null;
		target.rl_location = null;
		target.rl_address = null;
		target.rl_recomment = null;
		target.tv_recomment = null;
		target.ll_shop_pic = null;
		target.iv_item_img = null;
		target.iv_item_img1 = null;
		target.iv_item_img2 = null;
		target.iv_item_img3 = null;
	}
}
