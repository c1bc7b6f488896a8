/*
 * ButterKnife binder for MainActivity: bind finds rg_main in the source view and casts it to
 * RadioGroup, failing with the field name if it is missing; unbind clears the field.
 */
package com.example.zzproduct;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder<T extends com.example.zzproduct.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_main, "field 'rg_main'");
    target.rg_main = (RadioGroup) finder.castView(view, R.id.rg_main, "field 'rg_main'");
  }

  @Override
  public void unbind(T target) {
    target.rg_main = null;
  }
}
