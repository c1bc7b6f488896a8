package com.example.zzproduct.ui.activity;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;

/**
 * Stateless OnError whose only behaviour is forwarding the error info to a static handler in
 * PurchaseDetailActivity, which is why one shared INSTANCE is enough.
 */
public final class _$$Lambda$PurchaseDetailActivity$SqgeRbWxElZmccTQ_Kehq5K9_Og implements OnError {
    public static final _$$Lambda$PurchaseDetailActivity$SqgeRbWxElZmccTQ_Kehq5K9_Og INSTANCE = new _$$Lambda$PurchaseDetailActivity$SqgeRbWxElZmccTQ_Kehq5K9_Og();

    private _$$Lambda$PurchaseDetailActivity$SqgeRbWxElZmccTQ_Kehq5K9_Og() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        try {
            PurchaseDetailActivity._lambda$addShopCard$30(errorInfo);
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
