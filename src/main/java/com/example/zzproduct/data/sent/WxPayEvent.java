package com.example.zzproduct.data.sent;

/**
 * Desc 微信支付回调
 */
public class WxPayEvent {
}
