package com.example.zzproduct.api.exception;

/**
 * Desc OnError 默认方法的实现, 脱糖后的类直接调用
 */
public final class OnError$_CC {

    public static void $default$accept(OnError onError, Object throwable) throws Exception {
        onError.onError(new ErrorInfo((Throwable) throwable));
    }
}
