/*
 * Fills ActivityMyZaDou's six view fields from source by required id lookups: the back button,
 * title, bean text, balance text, recharge button and record list. unbind clears them again.
 */
package com.example.zzproduct.ui.activity.Me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class ActivityMyZaDou$$ViewBinder<T extends com.example.zzproduct.ui.activity.Me.ActivityMyZaDou> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each found view is cast to its field's type. The quoted text names the field in the error
    // raised when the id is missing or the type does not match.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_zadou, "field 'tv_zadou'");
    target.tv_zadou = (TextView) finder.castView(view, R.id.tv_zadou, "field 'tv_zadou'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tv_balance'");
    target.tv_balance = (TextView) finder.castView(view, R.id.tv_balance, "field 'tv_balance'");
    view = finder.findRequiredView(source, R.id.tv_rechage, "field 'tv_rechage'");
    target.tv_rechage = (TextView) finder.castView(view, R.id.tv_rechage, "field 'tv_rechage'");
    view = finder.findRequiredView(source, R.id.rv_record, "field 'rv_record'");
    target.rv_record = (RecyclerView) finder.castView(view, R.id.rv_record, "field 'rv_record'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field releases the view references, so the target must be bound again before
    // the fields are used.
    target.iv_back = null;
    target.tv_title = null;
    target.tv_zadou = null;
    target.tv_balance = null;
    target.tv_rechage = null;
    target.rv_record = null;
  }
}
