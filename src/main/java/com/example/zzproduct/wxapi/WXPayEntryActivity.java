/*
 * Invisible activity that receives WeChat's callback intent and turns a payment response into an
 * RxBus event on success or a toast otherwise.
 */
package com.example.zzproduct.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.example.zzproduct.app.AppApplication;
import com.example.zzproduct.data.sent.WxPayEvent;
import com.example.zzproduct.utils.RxBus;
import com.example.zzproduct.utils.TShow;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Desc 微信支付结果页: 微信带着结果打开此页, 已支付 (errCode 0) 时发出 WxPayEvent
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the delivered intent to the shared IWXAPI, which reports back through onReq or
        // onResp.
        AppApplication.getInstance().api.handleIntent(getIntent(), this);
        // Closes at once and has no layout of its own.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type are ignored.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                RxBus.getDefault().post(new WxPayEvent());
            } else {
                // Cancellation and other errors only show a toast and post no event, so RxBus
                // listeners hear only about success.
                TShow.showShort(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "已取消支付" : "支付失败");
            }
        }
    }
}
