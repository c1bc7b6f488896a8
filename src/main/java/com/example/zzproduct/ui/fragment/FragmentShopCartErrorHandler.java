package com.example.zzproduct.ui.fragment;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;

/**
 * Passes request errors on to the method in FragmentShopCart that handles a failed delete.
 */
public final class FragmentShopCartErrorHandler implements OnError {
   
   private final FragmentShopCart cart;
   
   public FragmentShopCartErrorHandler(FragmentShopCart fragmentShopCart) {
      this.cart = fragmentShopCart;
   }
   
   @Override
   public final void onError(ErrorInfo info) {
      this.cart.onDeleteShopError(info);
   }
}
