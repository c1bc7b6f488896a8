/*
 * Bottom password popup that dims its activity while shown. The constructor inflates the layout,
 * watches the password field and wires up close and dismiss. The one-argument showAtLocation shows
 * the popup and dims the background, and dismissing restores it.
 */
package com.example.zzproduct.views;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.example.zzproduct.R;
import com.example.zzproduct.utils.AppUtil;
import com.jakewharton.rxbinding2.widget.RxTextView;

/**
 * Desc 支付密码弹窗: 输满6位数字即回调 onYesOnclick
 */
public class PopEnterPassword2 extends PopupWindow {
    private final Activity activity;
    private OnYesClickListener onYesClickListener;

    public PopEnterPassword2(Activity activity) {
        // Focusable, so the password field can take keyboard input.
        super(LayoutInflater.from(activity).inflate(R.layout.popup_enter_password, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        EditText et_pay_password = getContentView().findViewById(R.id.et_pay_password);
        // Fires on every change that leaves exactly six characters, so editing back to six fires
        // again. The listener is read at that moment, so it must be set before the user types.
        RxTextView.textChanges(et_pay_password).filter(s -> s.length() == 6)
                .subscribe(s -> onYesClickListener.onYesOnclick(s.toString()));
        getContentView().findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        setOnDismissListener(() -> AppUtil.backgroundAlpha(1.0f, activity));
    }

    public void setOnYesClickListener(OnYesClickListener onYesClickListener) {
        this.onYesClickListener = onYesClickListener;
    }

    public void showAtLocation(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // Shown first, then dimmed. The dismiss listener resets alpha to 1.0 however the popup
        // closes.
        AppUtil.backgroundAlpha(0.3f, activity);
    }

    public interface OnYesClickListener {
        void onYesOnclick(String password);
    }
}
