package com.example.zzproduct.data.module;

/**
 * Desc 刷新"我的"页面
 */
public class RefreshMe {
}
