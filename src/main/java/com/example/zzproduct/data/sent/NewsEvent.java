package com.example.zzproduct.data.sent;

/**
 * Desc 推送: 有新消息
 */
public class NewsEvent {
}
