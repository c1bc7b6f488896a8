package com.example.zzproduct.ui.activity.Order;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;

public final class OrdersDetailInitDataErrorHandler implements OnError {
   public static final OrdersDetailInitDataErrorHandler INSTANCE = new OrdersDetailInitDataErrorHandler();

   private OrdersDetailInitDataErrorHandler() {}

   @Override
   public final void onError(ErrorInfo info) {
      try {
         OrdersDetailActivity.onInitDataError(info);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
