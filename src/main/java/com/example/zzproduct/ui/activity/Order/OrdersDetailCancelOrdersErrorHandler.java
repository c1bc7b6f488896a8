/*
 * Singleton OnError that holds no state and forwards every ErrorInfo unchanged to
 * OrdersDetailActivity's static onCancelOrdersError, so one shared instance can be passed wherever
 * a handler object is needed.
 */
package com.example.zzproduct.ui.activity.Order;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;

public final class OrdersDetailCancelOrdersErrorHandler implements OnError {
   public static final OrdersDetailCancelOrdersErrorHandler INSTANCE = new OrdersDetailCancelOrdersErrorHandler();

   private OrdersDetailCancelOrdersErrorHandler() {}

   @Override
   public final void onError(ErrorInfo info) {
      OrdersDetailActivity.onCancelOrdersError(info);
   }
}
