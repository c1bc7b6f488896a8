/*
 * Turns a network failure into a user-facing message, checking the common connection exceptions
 * and HTTP status errors in turn.
 */
package com.example.zzproduct.api.exception;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import rxhttp.wrapper.exception.HttpStatusCodeException;

/**
 * Desc 网络异常提示
 */
public class ExceptionHelper {

    public static String handleNetworkException(Throwable throwable) {
        if (throwable instanceof UnknownHostException) {
            return "当前无网络，请检查你的网络设置";
        } else if (throwable instanceof SocketTimeoutException) {
            return "连接超时,请稍后再试";
        } else if (throwable instanceof ConnectException) {
            return "网络不给力,请稍后再试";
        } else if (throwable instanceof HttpStatusCodeException) {
            return "服务器异常,请稍后再试";
        }
        // Anything else falls back to the throwable's own message, which can be null.
        return throwable.getMessage();
    }
}
