/*
 * Rx helper that builds a countdown stream.
 */
package com.example.zzproduct.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Desc Rx工具
 */
public class RxUtils {
    /**
     * 倒计时: time, time-1 ... 0, 每秒一个, 在主线程
     */
    public static Observable<Integer> countdown(int time) {
        // interval emits 0, 1, 2 and so on from the start, and take(time + 1) stops after the zero
        // tick. countdown(3) therefore emits 3, 2, 1, 0 over about three seconds.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(time + 1)
                .map(aLong -> time - aLong.intValue())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
