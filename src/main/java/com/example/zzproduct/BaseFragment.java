/*
 * Base for fragments that build their own root: a vertical LinearLayout holding a header frame
 * sized to its content and a body frame below it. Subclasses fill the frames in initView and load
 * content in getData, both run on every onCreateView.
 */
package com.example.zzproduct;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.example.zzproduct.utils.AppUtil;

import java.util.List;

/**
 * Desc Fragment 基类: 头部 + 内容, 创建后 initView, 然后 getData
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    private LinearLayout fragmentView;
    private FrameLayout headerView;
    private FrameLayout bodyView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentView = new LinearLayout(getActivity());
        fragmentView.setOrientation(LinearLayout.VERTICAL);
        headerView = new FrameLayout(getActivity());
        bodyView = new FrameLayout(getActivity());
        fragmentView.addView(headerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Height 0 with weight 1 makes the body take whatever height the header leaves.
        fragmentView.addView(bodyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // setHeaderView and setBodyView need the frames created above, so they only work from
        // initView onward.
        initView();
        getData();
        return fragmentView;
    }

    public void setHeaderView(int layoutId) {
        // Clearing first lets a later call replace the header instead of stacking a second layout
        // on it.
        headerView.removeAllViews();
        getLayoutInflater().inflate(layoutId, headerView);
    }

    public void setBodyView(int layoutId) {
        bodyView.removeAllViews();
        getLayoutInflater().inflate(layoutId, bodyView);
    }

    public View getFragmentView() {
        return fragmentView;
    }

    public void initView() {
    }

    public abstract void getData();

    public List<BaseEntity> processData(Object data) {
        // Returns null unless a subclass overrides it.
        return null;
    }

    public void show() {
        AppUtil.showLoadingDialog(getActivity());
    }

    public void dismiss() {
        AppUtil.dismissLoadingDialog();
    }

    @Override
    public void onClick(View v) {
    }
}
