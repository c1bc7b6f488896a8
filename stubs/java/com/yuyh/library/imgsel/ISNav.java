// Stand-in for ImageSelector's ISNav (not served): the device's camera and gallery. Both open ISActivity,
// which hands back an image it draws itself.
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;

import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

public class ISNav {
    private static final ISNav INSTANCE = new ISNav();
    ImageLoader imageLoader;

    public static ISNav getInstance() {
        return INSTANCE;
    }

    public void init(ImageLoader loader) {
        imageLoader = loader;
    }

    /**
     * The cast to Activity makes a Fragment source throw ClassCastException here, unlike
     * ImageSelector, which can also start from a fragment.
     */
    public void toCameraActivity(Object source, ISCameraConfig config, int requestCode) {
        open((Activity) source, false, config.outputX, config.outputY, requestCode);
    }

    public void toListActivity(Object source, ISListConfig config, int requestCode) {
        open((Activity) source, true, config.outputX, config.outputY, requestCode);
    }

    private void open(Activity a, boolean list, int w, int h, int requestCode) {
        a.startActivityForResult(new Intent(a, ISActivity.class)
                .putExtra("list", list).putExtra("w", w).putExtra("h", h), requestCode);
    }
}
