/*
 * Fills ActivityLogin's account, password and login-button fields from the views in source, and
 * clears them again in unbind.
 */
package com.example.zzproduct.ui.activity.LoginRegister;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class ActivityLogin$$ViewBinder<T extends com.example.zzproduct.ui.activity.LoginRegister.ActivityLogin> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View slot is reused for every lookup. Each view is found by id and cast to the field's
    // widget type, and the quoted text names the field when the view is missing or has the wrong
    // type.
    View view;
    view = finder.findRequiredView(source, R.id.et_account, "field 'et_account'");
    target.et_account = (EditText) finder.castView(view, R.id.et_account, "field 'et_account'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = (EditText) finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tv_login'");
    target.tv_login = (TextView) finder.castView(view, R.id.tv_login, "field 'tv_login'");
  }

  @Override
  public void unbind(T target) {
    target.et_account = null;
    target.et_password = null;
    target.tv_login = null;
  }
}
