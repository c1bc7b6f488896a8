package com.example.zzproduct.ui.activity;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;

/**
 * Stateless OnError whose only behaviour is forwarding the error info to a static handler in
 * PurchaseDetailActivity, which is why one shared INSTANCE is enough.
 */
public final class PurchaseDetailAddShopCardErrorHandler implements OnError {
    public static final PurchaseDetailAddShopCardErrorHandler INSTANCE = new PurchaseDetailAddShopCardErrorHandler();

    private PurchaseDetailAddShopCardErrorHandler() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        try {
            PurchaseDetailActivity.onAddShopCardError(errorInfo);
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, propagates unchanged without being wrapped.
            throw rethrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
