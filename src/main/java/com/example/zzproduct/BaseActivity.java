/*
 * Base for activities: each one is tracked in ActivityCollector from onCreate to onDestroy,
 * subclasses supply only the layout and optional hooks, and Rx subscriptions added through
 * addDisposable are cleared when the activity is destroyed.
 */
package com.example.zzproduct;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.zzproduct.utils.ActivityCollector;

import butterknife.ButterKnife;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Desc Activity 基类: setContentView(getLayoutId()), 绑定控件, 然后 initView, initData, initDisable
 */
public abstract class BaseActivity extends AppCompatActivity {
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because ButterKnife looks the views up in the layout
        // just set.
        ButterKnife.bind(this);
        initView();
        initData();
        initDisable();
    }

    public abstract int getLayoutId();

    public void initView() {
    }

    public void initData() {
    }

    public void initDisable() {
    }

    public void addDisposable(Disposable... disposables) {
        compositeDisposable.addAll(disposables);
    }

    public void dispose() {
        // clear disposes every held subscription but keeps the container usable, so later
        // addDisposable calls still work.
        compositeDisposable.clear();
    }

    public Activity getSupportActivity() {
        return this;
    }

    public static void start(Context context, Class<?> cls) {
        start(context, cls, null);
    }

    public static void start(Context context, Class<?> cls, String data) {
        // The "data" extra is always put, as null when no data is passed.
        Intent intent = new Intent(context, cls).putExtra("data", data);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context such as the application needs
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        dispose();
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }
}
