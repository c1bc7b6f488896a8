package com.example.zzproduct.Adapter.shopcart;

/**
 * Desc 全选/反选监听 (购物车列表只保存它)
 */
public interface OnAllCheckListenListener {
}
