// Stand-in for TDialog (not served): a DialogFragment showing a layout, built by TDialog.Builder.
package com.timmy.tdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

public class TDialog extends DialogFragment {
    private FragmentManager fm;
    private int layoutRes, width = ViewGroup.LayoutParams.WRAP_CONTENT, height = ViewGroup.LayoutParams.WRAP_CONTENT, gravity = Gravity.CENTER;
    private float dimAmount = 0.2f;
    private boolean cancelableOutside = true;
    private int[] clickIds = {};
    private OnBindViewListener bindListener;
    private OnViewClickListener clickListener;
    private DialogInterface.OnKeyListener keyListener;
    private DialogInterface.OnDismissListener dismissListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(layoutRes, container, false);
        BindViewHolder holder = new BindViewHolder(view);
        if (bindListener != null) bindListener.bindView(holder);
        for (int id : clickIds) view.findViewById(id).setOnClickListener(v -> clickListener.onViewClick(holder, v, this));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCanceledOnTouchOutside(cancelableOutside);
        getDialog().setOnKeyListener(keyListener);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(width, height);
        window.setGravity(gravity);
        window.setDimAmount(dimAmount);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) dismissListener.onDismiss(dialog);
    }

    public TDialog show() {
        fm.beginTransaction().add(this, "TDialog").commitAllowingStateLoss();
        return this;
    }

    public static class Builder {
        private final TDialog d = new TDialog();

        public Builder(FragmentManager fragmentManager) {
            d.fm = fragmentManager;
        }

        public Builder setLayoutRes(int layoutRes) {
            d.layoutRes = layoutRes;
            return this;
        }

        public Builder setScreenWidthAspect(Context context, float aspect) {
            d.width = (int) (context.getResources().getDisplayMetrics().widthPixels * aspect);
            return this;
        }

        public Builder setHeight(int height) {
            d.height = height;
            return this;
        }

        public Builder setDimAmount(float dimAmount) {
            d.dimAmount = dimAmount;
            return this;
        }

        public Builder setCancelableOutside(boolean cancelable) {
            d.cancelableOutside = cancelable;
            return this;
        }

        public Builder setGravity(int gravity) {
            d.gravity = gravity;
            return this;
        }

        public Builder setOnBindViewListener(OnBindViewListener listener) {
            d.bindListener = listener;
            return this;
        }

        public Builder addOnClickListener(int... ids) {
            d.clickIds = ids;
            return this;
        }

        public Builder setOnViewClickListener(OnViewClickListener listener) {
            d.clickListener = listener;
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener listener) {
            d.keyListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            d.dismissListener = listener;
            return this;
        }

        public TDialog create() {
            return d;
        }
    }
}
