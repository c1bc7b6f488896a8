/*
 * Stateless OnError singleton that passes each request error to
 * PurchaseDetailActivity.onInitDataError. The private constructor leaves INSTANCE as the one
 * shared object.
 */
package com.example.zzproduct.ui.activity;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;

public final class PurchaseDetailInitDataErrorHandler implements OnError {
    public static final PurchaseDetailInitDataErrorHandler INSTANCE = new PurchaseDetailInitDataErrorHandler();

    private PurchaseDetailInitDataErrorHandler() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        PurchaseDetailActivity.onInitDataError(errorInfo);
    }
}
