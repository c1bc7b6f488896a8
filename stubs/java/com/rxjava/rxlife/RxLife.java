// Stand-in for RxLife, RxJava 2 flavour (not served): ends an Observable's subscription with its owner.
package com.rxjava.rxlife;

import android.arch.lifecycle.LifecycleOwner;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class RxLife<T> implements ObservableConverter<T, ObservableLife<T>> {
    private final Object scope;
    private final boolean onMain;

    private RxLife(Object scope, boolean onMain) {
        this.scope = scope;
        this.onMain = onMain;
    }

    public static <T> RxLife<T> as(LifecycleOwner owner) {
        return new RxLife<>(owner, false);
    }

    public static <T> RxLife<T> asOnMain(LifecycleOwner owner) {
        return new RxLife<>(owner, true);
    }

    public static <T> RxLife<T> asOnMain(View view) {
        return new RxLife<>(view, true);
    }

    @Override
    public ObservableLife<T> apply(Observable<T> upstream) {
        return new ObservableLife<>(onMain ? upstream.observeOn(AndroidSchedulers.mainThread()) : upstream, scope);
    }
}
