package com.example.zzproduct.ui.activity.Me;

import android.content.Context;
import android.content.Intent;

import com.example.zzproduct.BaseActivity;

/**
 * Desc 待完成: 仅有 start
 */
public class ActivityVip extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ActivityVip.class));
    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
