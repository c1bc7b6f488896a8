/*
 * Assigns MapActivity's eight view fields from source with required id lookups and nulls them in
 * unbind. The fields are the back button, title, four address inputs, coordinate text and commit
 * button.
 */
package com.example.zzproduct.ui.activity.Me;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class MapActivity$$ViewBinder<T extends MapActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each findRequiredView result goes straight into its field. A missing id stops binding
        // with an error that names the field from the quoted text.
        target.iv_back = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
        target.tv_title = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.et_province = finder.findRequiredView(source, R.id.et_province, "field 'et_province'");
        target.et_city = finder.findRequiredView(source, R.id.et_city, "field 'et_city'");
        target.et_area = finder.findRequiredView(source, R.id.et_area, "field 'et_area'");
        target.et_address = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
        target.tv_coordinate = finder.findRequiredView(source, R.id.tv_coordinate, "field 'tv_coordinate'");
        target.tv_commit = finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit'");
    }

    @Override
    public void unbind(T target) {
        // unbind clears all eight references.
        target.iv_back = null;
        target.tv_title = null;
        target.et_province = null;
        target.et_city = null;
        target.et_area = null;
        target.et_address = null;
        target.tv_coordinate = null;
        target.tv_commit = null;
    }
}
