package com.example.zzproduct.data.sent;

/**
 * Desc 刷新订单列表
 */
public class EventRefreshOrders {
}
