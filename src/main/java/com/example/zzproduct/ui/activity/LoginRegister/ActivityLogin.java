/*
 * Login screen. The throttled login button calls login(), which checks both inputs and posts them
 * as an OAuth-style password-grant form. On success it stores the session through SPUtils and
 * moves to MainActivity, while start() opens this screen from any Context.
 */
package com.example.zzproduct.ui.activity.LoginRegister;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.MainActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.ServerApi;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.app.Constant;
import com.example.zzproduct.data.bean.LoginBean;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.TShow;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;

import java.util.concurrent.TimeUnit;

import butterknife.BindView;
import rxhttp.wrapper.param.RxHttp;

/**
 * Desc 登录
 */
public class ActivityLogin extends BaseActivity {
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.tv_login)
    TextView tv_login;

    /**
     * FLAG_ACTIVITY_NEW_TASK is added only for a non-Activity context, such as an application or
     * service, because Android needs it to start an activity from outside an existing task.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityLogin.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initDisable() {
        // throttleFirst keeps only the first tap in each one-second window, so a double tap sends
        // a single request.
        addDisposable(RxView.clicks(tv_login).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> login()));
    }

    private void login() {
        // Both inputs are trimmed, so input made only of spaces counts as empty and stops with a
        // toast before any request is sent.
        String account = et_account.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        if (account.isEmpty()) {
            TShow.showShort("请输入账号");
            return;
        }
        if (password.isEmpty()) {
            TShow.showShort("请输入密码");
            return;
        }
        // The loading dialog appears on subscribe and is dismissed in both the success and the
        // error callback. RxLife.asOnMain delivers both callbacks on the main thread and ties the
        // request to this activity's lifecycle.
        RxHttp.postForm(ServerApi.login)
                .add("username", account)
                .add("password", password)
                .add("grant_type", "password")
                .asObject(LoginBean.class)
                .doOnSubscribe(disposable -> AppUtil.showLoadingDialog(this))
                .as(RxLife.asOnMain(this))
                .subscribe(loginBean -> {
                    AppUtil.dismissLoadingDialog();
                    // The token, user id, account and login flag are all written before
                    // MainActivity opens. finish() then removes the login screen, so going back
                    // does not return to it.
                    SPUtils.put(Constant.Zafix_Auth, loginBean.getAccess_token());
                    SPUtils.put(Constant.USER_ID, loginBean.getUser_id());
                    SPUtils.put(Constant.ACCOUNT, loginBean.getAccount());
                    SPUtils.put(Constant.IS_LOGIN, true);
                    MainActivity.start(this, 0);
                    finish();
                }, (OnError) errorInfo -> {
                    AppUtil.dismissLoadingDialog();
                    errorInfo.show();
                });
    }
}
