/*
 * Starts a WeChat payment from order fields that come from outside this class, through the
 * application-wide IWXAPI. getInstance always returns the same shared instance.
 */
package com.example.zzproduct.utils;

import android.content.Context;

import com.example.zzproduct.app.AppApplication;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Desc 微信支付: 经 AppApplication 的 IWXAPI 发出 PayReq, 结果由 wxapi.WXPayEntryActivity 接收
 */
public class PayUtil {
    private static final PayUtil payUtil = new PayUtil();

    public static PayUtil getInstance(Context context) {
        return payUtil;
    }

    public void wxPay(String appid, String partnerid, String prepayid, String noncestr, String timestamp, String packageValue, String sign) {
        IWXAPI api = AppApplication.getInstance().api;
        // If the WeChat app is not installed, a toast is shown and no request is sent.
        if (!api.isWXAppInstalled()) {
            TShow.showShort("请先安装微信");
            return;
        }
        // Each field is copied into the PayReq unchanged. sign must already match the other
        // values, because nothing here computes it.
        PayReq req = new PayReq();
        req.appId = appid;
        req.partnerId = partnerid;
        req.prepayId = prepayid;
        req.nonceStr = noncestr;
        req.timeStamp = timestamp;
        req.packageValue = packageValue;
        req.sign = sign;
        // sendReq only hands the request over to WeChat; the payment result arrives later and
        // separately.
        api.sendReq(req);
    }
}
