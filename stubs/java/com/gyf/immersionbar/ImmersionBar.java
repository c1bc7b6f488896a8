// Stand-in for ImmersionBar (support-library build, not served): a transparent status bar, dark icons if asked.
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

public class ImmersionBar {
    private final Activity activity;
    private boolean transparent, darkFont;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar transparentBar() {
        transparent = true;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        darkFont = isDarkFont;
        return this;
    }

    public void init() {
        // Below API 23 this stub changes nothing, while ImmersionBar also styles the status bar on
        // older releases.
        if (Build.VERSION.SDK_INT < 23) return;
        Window w = activity.getWindow();
        if (transparent) w.setStatusBarColor(Color.TRANSPARENT);
        w.getDecorView().setSystemUiVisibility((transparent ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN : 0)
                | (darkFont ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0));
    }
}
