/*
 * Connects the home page fragment's four widget fields to views found in the given source, and
 * clears them again on teardown. bind must run before any of the fields is used, and unbind sets
 * each one back to null.
 */
package com.example.zzproduct.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class FragmentHomePage$$ViewBinder<T extends FragmentHomePage> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a layout lacking one of these ids fails here instead of
        // leaving a null field. castView then converts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.iv_message, "field 'iv_message'");
        target.iv_message = finder.castView(view, R.id.iv_message, "field 'iv_message'");
        view = finder.findRequiredView(source, R.id.et_homepage_search, "field 'et_homepage_search'");
        target.et_homepage_search = finder.castView(view, R.id.et_homepage_search, "field 'et_homepage_search'");
        view = finder.findRequiredView(source, R.id.srl_homepage, "field 'srl_homepage'");
        target.srl_homepage = finder.castView(view, R.id.srl_homepage, "field 'srl_homepage'");
        view = finder.findRequiredView(source, R.id.rv_homepage, "field 'rv_homepage'");
        target.rv_homepage = finder.castView(view, R.id.rv_homepage, "field 'rv_homepage'");
    }

    @Override
    public void unbind(T target) {
        target.iv_message = null;
        target.et_homepage_search = null;
        target.srl_homepage = null;
        target.rv_homepage = null;
    }
}
