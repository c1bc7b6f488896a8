/*
 * Loads each banner image into its ImageView with Glide, cropped to fill the view; the banner path
 * is cast to String, so any other path type throws ClassCastException.
 */
package com.example.zzproduct.utils;

import android.content.Context;
import android.widget.ImageView;

import com.example.zzproduct.app.GlideApp;
import com.youth.banner.loader.ImageLoader;

/**
 * Desc 轮播图加载
 */
public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideApp.with(context).load((String) path).into(imageView);
    }
}
