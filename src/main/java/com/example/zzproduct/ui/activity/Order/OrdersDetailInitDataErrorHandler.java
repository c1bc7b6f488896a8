/*
 * Singleton OnError that holds no state and forwards every ErrorInfo unchanged to
 * OrdersDetailActivity's static onInitDataError, so one shared instance serves every caller
 * needing a handler object.
 */
package com.example.zzproduct.ui.activity.Order;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;

public final class OrdersDetailInitDataErrorHandler implements OnError {
   public static final OrdersDetailInitDataErrorHandler INSTANCE = new OrdersDetailInitDataErrorHandler();

   private OrdersDetailInitDataErrorHandler() {}

   @Override
   public final void onError(ErrorInfo info) {
      OrdersDetailActivity.onInitDataError(info);
   }
}
