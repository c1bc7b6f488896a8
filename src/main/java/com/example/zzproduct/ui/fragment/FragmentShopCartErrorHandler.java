package com.example.zzproduct.ui.fragment;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;

/**
 * Passes request errors on to the lambda in FragmentShopCart that handles a failed delete.
 */
public final class FragmentShopCartErrorHandler implements OnError {
   
   private final FragmentShopCart cart;
   
   public FragmentShopCartErrorHandler(FragmentShopCart fragmentShopCart) {
      this.cart = fragmentShopCart;
   }
   
   @Override
   public final void onError(ErrorInfo info) {
      try {
         this.cart.onDeleteShopError(info);
      } catch (Throwable thrown) {
         // Any exception from the handler, checked ones included, is thrown again unchanged and
         // not wrapped.
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // Generic erasure turns this cast into a no-op, so the compiler treats the checked throwable
      // as unchecked. The return type only lets callers write "throw rethrow(...)".
      throw (T) thrown;
   }
}
