/*
 * Posts each toast to a handler bound to the main looper, so showShort may be called from any
 * thread. The toast appears when the main looper runs the post.
 */
package com.example.zzproduct.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.example.zzproduct.app.AppApplication;

/**
 * Desc 吐司
 */
public class TShow {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void showShort(String msg) {
        handler.post(() -> Toast.makeText(AppApplication.applictionContext, msg, Toast.LENGTH_SHORT).show());
    }
}
