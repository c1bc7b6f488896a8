/*
 * Since onError is its only abstract method, this raw Consumer can be written as a lambda and
 * passed where an Rx error consumer is expected.
 */
package com.example.zzproduct.api.exception;

import io.reactivex.functions.Consumer;

/**
 * Desc 请求出错回调: 把 Throwable 转成 ErrorInfo 交给 onError
 */
@SuppressWarnings("rawtypes")
public interface OnError extends Consumer {

    @Override
    default void accept(Object throwable) throws Exception {
        // Anything that is not a Throwable fails this cast.
        onError(new ErrorInfo((Throwable) throwable));
    }

    default void accept(Throwable throwable) throws Exception {
        onError(new ErrorInfo(throwable));
    }

    void onError(ErrorInfo error) throws Exception;
}
