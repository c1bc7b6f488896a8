package com.example.zzproduct.data.sent;

/**
 * Desc 推送: 有新版本
 */
public class VersionEvent {
}
