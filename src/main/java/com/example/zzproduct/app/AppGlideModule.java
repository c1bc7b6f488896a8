package com.example.zzproduct.app;

import com.bumptech.glide.annotation.GlideModule;

/**
 * Desc 生成 GlideApp
 */
@GlideModule
public final class AppGlideModule extends com.bumptech.glide.module.AppGlideModule {
}
