/*
 * Singleton OnError that holds no state and forwards every ErrorInfo unchanged to
 * OrdersDetailActivity's static onCommitGoodsError, so one shared instance serves every caller
 * needing a handler object.
 */
package com.example.zzproduct.ui.activity.Order;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;

public final class OrdersDetailCommitGoodsErrorHandler implements OnError {
   public static final OrdersDetailCommitGoodsErrorHandler INSTANCE = new OrdersDetailCommitGoodsErrorHandler();

   private OrdersDetailCommitGoodsErrorHandler() {}

   @Override
   public final void onError(ErrorInfo info) {
      OrdersDetailActivity.onCommitGoodsError(info);
   }
}
