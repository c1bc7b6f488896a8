// Stand-in for Banner 1.4.x's ImageLoader (not served): the app shows each banner image through it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
