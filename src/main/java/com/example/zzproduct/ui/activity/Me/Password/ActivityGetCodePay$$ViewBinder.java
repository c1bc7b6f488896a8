/*
 * Binds the eight views of ActivityGetCodePay's pay-password screen to the activity's fields, and
 * clears them again. The Finder looks each view up by id in source and casts it to the field's
 * type. unbind sets the same fields back to null, so the activity stops holding the views.
 */
package com.example.zzproduct.ui.activity.Me.Password;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class ActivityGetCodePay$$ViewBinder<T extends com.example.zzproduct.ui.activity.Me.Password.ActivityGetCodePay> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the inflated layout has no view
    // with this id, so every id used here must exist there; castView then checks the view against
    // the field's type.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = (TextView) finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = (EditText) finder.castView(view, R.id.et_code, "field 'et_code'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code'");
    target.tv_get_code = (TextView) finder.castView(view, R.id.tv_get_code, "field 'tv_get_code'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = (EditText) finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.et_password_again, "field 'et_password_again'");
    target.et_password_again = (EditText) finder.castView(view, R.id.et_password_again, "field 'et_password_again'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit'");
    target.tv_commit = (TextView) finder.castView(view, R.id.tv_commit, "field 'tv_commit'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields that bind filled; a field added to bind must also be cleared here,
    // or the target keeps holding that view.
    target.iv_back = null;
    target.tv_title = null;
    target.tv_phone = null;
    target.et_code = null;
    target.tv_get_code = null;
    target.et_password = null;
    target.et_password_again = null;
    target.tv_commit = null;
  }
}
