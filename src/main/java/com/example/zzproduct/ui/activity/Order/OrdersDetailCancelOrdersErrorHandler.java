package com.example.zzproduct.ui.activity.Order;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;

public final class OrdersDetailCancelOrdersErrorHandler implements OnError {
   public static final OrdersDetailCancelOrdersErrorHandler INSTANCE = new OrdersDetailCancelOrdersErrorHandler();

   private OrdersDetailCancelOrdersErrorHandler() {}

   @Override
   public final void onError(ErrorInfo info) {
      try {
         OrdersDetailActivity.onCancelOrdersError(info);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
