package com.example.zzproduct.ui.activity.Homepage;

import android.content.Context;
import android.content.Intent;

import com.example.zzproduct.BaseActivity;

/**
 * Desc 待完成: 仅有 start
 */
public class ActivityHomePageSearch extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ActivityHomePageSearch.class));
    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
