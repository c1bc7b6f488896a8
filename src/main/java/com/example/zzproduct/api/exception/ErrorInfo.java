/*
 * Turns a failed request's Throwable into a user-facing message and, for HTTP 401, into a logout
 * side effect. The constructor starts from ExceptionHelper's generic text, then refines it by
 * exception type and, for HTTP errors, by status code, reading the server's JSON body where one is
 * expected. The show overloads display the result through TShow, falling back to the throwable's
 * message, a given string or a string resource when the message is empty, and each returns true.
 */
package com.example.zzproduct.api.exception;

import android.content.Intent;
import android.text.TextUtils;

import com.example.zzproduct.api.ServerApi;
import com.example.zzproduct.app.AppApplication;
import com.example.zzproduct.app.Constant;
import com.example.zzproduct.data.bean.BaseBean;
import com.example.zzproduct.data.module.LoginErrorModule;
import com.example.zzproduct.ui.activity.LoginRegister.ActivityLogin;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.TShow;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.exception.HttpStatusCodeException;
import rxhttp.wrapper.exception.ParseException;

/**
 * Desc ${网络请求错误信息}
 */

public class ErrorInfo {
    /**
     * Set only in the ParseException branch; HTTP failures leave it at 0 because that branch reads
     * the status into a local String of the same name.
     */
    private int errorCode;
    private String errorMsg;   // 错误提示
    private Throwable throwable;

    public ErrorInfo(Throwable throwable) {
        this.throwable = throwable;
        String error = ExceptionHelper.handleNetworkException(throwable);
        if (throwable instanceof HttpStatusCodeException) {
            //这里判断网络错误，这不难理解
            String errorCode = throwable.getLocalizedMessage();
            // The status comes from getLocalizedMessage as text, so 400 is matched as the string
            // "400"; a 400 counts as a login failure only when the request URL contains
            // ServerApi.login, otherwise it falls through to the BaseBean branch.
            if (errorCode.equals("400")
                    && ((HttpStatusCodeException) throwable).getRequestUrl().contains(ServerApi.login)) {
                HttpStatusCodeException httpException = (HttpStatusCodeException) throwable;
                // An empty or non-JSON body keeps ExceptionHelper's text.
                try {
                    LoginErrorModule bean = new Gson().fromJson(httpException.getResult(), LoginErrorModule.class);
                    if (bean != null) error = bean.getError_description();
                } catch (JsonSyntaxException ignored) {
                }
            } else if ("416".equals(errorCode)) {
                error = "请求范围不符合要求";
            } else if (errorCode.equals("401")) {
                TShow.showShort("token过期，请重新登录");
                // With no stored token the login screen opens directly; otherwise the token is
                // cleared and a logout broadcast goes out. In both cases errorMsg stays at
                // ExceptionHelper's text.
                if(StringUtil.isBlank(SPUtils.getString(Constant.Zafix_Auth))){
                    ActivityLogin.start(AppApplication.applictionContext);
                }else{
                    SPUtils.remove(AppApplication.applictionContext, Constant.Zafix_Auth);
                    // This action string must match the IntentFilter that AppApplication registers
                    // for LoginOutBroadcastReceiver, which on Android 13 and later is registered
                    // as not exported.
                    Intent intent=new Intent("com.zzproduct.loginout");
                    AppApplication.applictionContext.sendBroadcast(intent);
                }
            } else {
                HttpStatusCodeException e = (HttpStatusCodeException) throwable;
                // Every other status code is expected to carry a BaseBean body; the server's msg
                // replaces the generic text from ExceptionHelper, which an empty or non-JSON body keeps.
                try {
                    BaseBean bean = new Gson().fromJson(e.getResult(), BaseBean.class);
                    if (bean != null) error = bean.getMsg();
                } catch (JsonSyntaxException ignored) {
                }
            }
        } else if (throwable instanceof JsonSyntaxException) {
            error = "数据解析失败,请稍后再试";
        } else if (throwable instanceof ParseException) {
            String errorStr = throwable.getLocalizedMessage();
            // Expects the localized message to be the numeric code, e.g. "500" gives errorCode
            // 500; the message then replaces the text when it is non-empty.
            errorCode = Integer.valueOf(errorStr);
            String errorMsg = throwable.getMessage();
            if (!TextUtils.isEmpty(errorMsg)) {
                error = errorMsg;
            }
        }
        this.errorMsg = error;
    }

    /**
     * 返回错误码
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * 返回错误消息
     */
    public String getErrorMsg() {
        return errorMsg;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    /**
     * 弹出错误消息
     *
     * @return true
     */

    public boolean show() {
        // An empty errorMsg, e.g. when neither ExceptionHelper nor the body gave any text, falls
        // back to the raw throwable message.
        TShow.showShort(TextUtils.isEmpty(errorMsg) ? throwable.getMessage() : errorMsg);
        return true;
    }

    /**
     * 弹出错误消息
     *
     * @param defaultError 如果返回的错误是EMPTY，此时展示的信息
     * @return true
     */
    public boolean show(String defaultError) {
        TShow.showShort(TextUtils.isEmpty(errorMsg) ? defaultError : errorMsg);
        return true;
    }

    /**
     * 弹出错误消息
     *
     * @return true
     */
    public boolean show(int defaultError) {
        String msg;
        if (TextUtils.isEmpty(errorMsg)) {
            // defaultError is a string resource id, resolved through the Application instance, so
            // it needs onCreate to have run.
            msg = AppApplication.getInstance().getString(defaultError);
        } else {
            msg = errorMsg;
        }
        TShow.showShort(msg);
        return true;
    }
}
