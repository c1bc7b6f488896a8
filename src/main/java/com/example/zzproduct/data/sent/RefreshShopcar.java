package com.example.zzproduct.data.sent;

/**
 * Desc 刷新购物车
 */
public class RefreshShopcar {
}
