package com.example.zzproduct.ui.activity.Me;

import android.content.Context;
import android.content.Intent;

import com.example.zzproduct.BaseActivity;

/**
 * Desc 待完成: 仅有 start
 */
public class ActivityMyZaDou extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ActivityMyZaDou.class));
    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
