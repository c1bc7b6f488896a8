// Stand-in for RxLife (not served): an Observable whose subscription is disposed on ON_DESTROY or view detach.
package com.rxjava.rxlife;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class ObservableLife<T> {
    private final Observable<T> upstream;
    private final Object scope;

    ObservableLife(Observable<T> upstream, Object scope) {
        this.upstream = upstream;
        this.scope = scope;
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return bind(upstream.subscribe(onNext, onError));
    }

    private Disposable bind(Disposable d) {
        if (scope instanceof View) {
            ((View) scope).addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    d.dispose();
                    v.removeOnAttachStateChangeListener(this);
                }
            });
        } else {
            ((LifecycleOwner) scope).getLifecycle().addObserver(new GenericLifecycleObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        d.dispose();
                        source.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
        return d;
    }
}
