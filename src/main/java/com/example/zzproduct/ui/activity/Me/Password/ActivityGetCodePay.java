/*
 * Sets a payment password for the account phone read from SPUtils under Constant.ACCOUNT. The
 * get-code button posts that phone to sendValidationCode and, on success, runs
 * RxUtils.countdown(60) to drive the button's label and enabled state. Submit checks the inputs
 * locally, asks checkValidationCode whether the code is right, and only then calls
 * updatePayPassword, which posts phone, code and password and closes the screen on success. Each
 * request is tied to the activity through RxLife and delivers on the main thread.
 */
package com.example.zzproduct.ui.activity.Me.Password;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.ServerApi;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.app.Constant;
import com.example.zzproduct.data.bean.BaseBean;
import com.example.zzproduct.data.bean.BaseBean2;
import com.example.zzproduct.utils.RxUtils;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.TShow;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;

import java.util.concurrent.TimeUnit;

import butterknife.BindView;
import rxhttp.wrapper.param.RxHttp;

/**
 * Desc 设置支付密码: 向本店手机发验证码, 校验后提交两次一致的新密码
 */
public class ActivityGetCodePay extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_password_again)
    EditText et_password_again;
    @BindView(R.id.tv_commit)
    TextView tv_commit;

    private String phone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_get_code_pay;
    }

    @Override
    public void initView() {
        tv_title.setText("设置支付密码");
        phone = SPUtils.getString(Constant.ACCOUNT);
        tv_phone.setText(phone);
    }

    @Override
    public void initDisable() {
        // Each stream keeps only the first tap per second, so a quick double tap sends one
        // request, not two.
        addDisposable(
                RxView.clicks(iv_back).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> finish()),
                RxView.clicks(tv_get_code).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> sendCode()),
                RxView.clicks(tv_commit).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> commit()));
    }

    private void sendCode() {
        RxHttp.postJson(ServerApi.sendValidationCode)
                .add("phone", phone)
                .asObject(BaseBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    // A non-200 code or a false success flag shows the server message and starts
                    // no countdown, so the button stays usable for a retry.
                    if (bean.getCode() != 200 || !bean.isSuccess()) {
                        TShow.showShort(bean.getMsg());
                        return;
                    }
                    TShow.showShort("验证码已发送");
                    addDisposable(RxUtils.countdown(60).subscribe(t -> {
                        // For each tick t the button is enabled and shows its label only when t ==
                        // 0; t = 42 shows "42s" and keeps the button disabled.
                        tv_get_code.setEnabled(t == 0);
                        tv_get_code.setText(t == 0 ? "获取验证码" : t + "s");
                    }));
                }, (OnError) errorInfo -> errorInfo.show());
    }

    private void commit() {
        String code = et_code.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        // Checks stop at the first failure: empty code, then a trimmed password whose length is
        // not 6, then a mismatch with the repeated entry; "12345" fails on length before the two
        // entries are compared.
        if (code.isEmpty()) {
            TShow.showShort("请输入验证码");
            return;
        }
        if (password.length() != 6) {
            TShow.showShort("请输入6位数字支付密码");
            return;
        }
        if (!password.equals(et_password_again.getText().toString().trim())) {
            TShow.showShort("两次输入的密码不一致");
            return;
        }
        RxHttp.postJson(ServerApi.checkValidationCode)
                .add("phone", phone)
                .add("code", code)
                .asObject(BaseBean2.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    // The password goes out only after the server confirms the code, and the code
                    // is sent again along with it.
                    if (bean.isData()) {
                        updatePayPassword(code, password);
                    } else {
                        TShow.showShort("验证码错误");
                    }
                }, (OnError) errorInfo -> errorInfo.show());
    }

    private void updatePayPassword(String code, String password) {
        RxHttp.postJson(ServerApi.updatePasswordOrPayPassword)
                .add("phone", phone)
                .add("code", code)
                .add("payPassword", password)
                .asObject(BaseBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    // Only code 200 together with the success flag closes the screen; otherwise
                    // the message is shown and the form stays filled.
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        TShow.showShort("支付密码设置成功");
                        finish();
                    } else {
                        TShow.showShort(bean.getMsg());
                    }
                }, (OnError) errorInfo -> errorInfo.show());
    }
}
