/*
 * Assigns CategoryActivity's four view fields from source by required id lookups and nulls them in
 * unbind. Each lookup result goes straight into its field, with no separate castView step.
 */
package com.example.zzproduct.ui.activity.Me;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class CategoryActivity$$ViewBinder<T extends CategoryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.iv_back = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
        target.tv_title = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.ll_category = finder.findRequiredView(source, R.id.ll_category, "field 'll_category'");
        target.tv_commit = finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit'");
    }

    @Override
    public void unbind(T target) {
        // Clearing releases the views held by the target.
        target.iv_back = null;
        target.tv_title = null;
        target.ll_category = null;
        target.tv_commit = null;
    }
}
