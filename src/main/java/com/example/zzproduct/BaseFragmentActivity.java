package com.example.zzproduct;

/**
 * Desc 承载 Fragment 的 Activity 基类
 */
public abstract class BaseFragmentActivity extends BaseActivity {
}
