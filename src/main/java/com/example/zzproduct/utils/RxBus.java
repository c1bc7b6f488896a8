/*
 * Process-wide event bus: post pushes any object into a PublishSubject, and each subscriber gets
 * only the later events of the class it asked for.
 */
package com.example.zzproduct.utils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Desc 事件总线
 */
public class RxBus {
    private static final RxBus rxBus = new RxBus();
    /**
     * toSerialized lets post be called from several threads at once.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getDefault() {
        return rxBus;
    }

    public void post(Object o) {
        bus.onNext(o);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
