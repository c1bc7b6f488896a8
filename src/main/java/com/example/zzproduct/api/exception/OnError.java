package com.example.zzproduct.api.exception;

import io.reactivex.functions.Consumer;

/**
 * Desc 请求出错回调: 把 Throwable 转成 ErrorInfo 交给 onError
 */
@SuppressWarnings("rawtypes")
public interface OnError extends Consumer {

    @Override
    default void accept(Object throwable) throws Exception {
        OnError$_CC.$default$accept(this, throwable);
    }

    default void accept(Throwable throwable) throws Exception {
        OnError$_CC.$default$accept(this, throwable);
    }

    void onError(ErrorInfo error) throws Exception;
}
