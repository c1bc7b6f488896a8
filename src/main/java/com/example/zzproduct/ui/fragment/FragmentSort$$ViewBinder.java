/*
 * Connects FragmentSort's search box, refresh layout and two RecyclerViews to the views with
 * matching ids. bind looks up each view in the given source and casts it into the target's field,
 * and unbind clears the same four fields.
 */
package com.example.zzproduct.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class FragmentSort$$ViewBinder<T extends com.example.zzproduct.ui.fragment.FragmentSort> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is used for every id, so a layout lacking one of them makes binding fail
    // instead of leaving the field null. The description string names that field in the failure.
    view = finder.findRequiredView(source, R.id.et_sort_search, "field 'et_sort_search'");
    target.et_sort_search = (EditText) finder.castView(view, R.id.et_sort_search, "field 'et_sort_search'");
    view = finder.findRequiredView(source, R.id.srl_sort, "field 'srl_sort'");
    target.srl_sort = (SwipeRefreshLayout) finder.castView(view, R.id.srl_sort, "field 'srl_sort'");
    view = finder.findRequiredView(source, R.id.rv_left_sort, "field 'rv_left_sort'");
    target.rv_left_sort = (RecyclerView) finder.castView(view, R.id.rv_left_sort, "field 'rv_left_sort'");
    view = finder.findRequiredView(source, R.id.rv_right_sort, "field 'rv_right_sort'");
    target.rv_right_sort = (RecyclerView) finder.castView(view, R.id.rv_right_sort, "field 'rv_right_sort'");
  }

  @Override
  public void unbind(T target) {
    // After this the fragment's view fields stay null until bind runs again.
    target.et_sort_search = null;
    target.srl_sort = null;
    target.rv_left_sort = null;
    target.rv_right_sort = null;
  }
}
