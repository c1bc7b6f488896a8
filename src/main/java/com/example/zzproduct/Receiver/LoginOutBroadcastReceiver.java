/*
 * Logs the user out when this broadcast arrives. It clears the stored flag, asks the server to
 * remove this device's push registration, stops push delivery, closes every tracked activity and
 * opens the login screen. The removal request sends the registration id that MyReceiver saved when
 * push registration completed.
 */
package com.example.zzproduct.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.app.AppApplication;
import com.example.zzproduct.data.bean.BaseBean;
import com.example.zzproduct.ui.activity.LoginRegister.ActivityLogin;
import com.example.zzproduct.utils.ActivityCollector;
import com.example.zzproduct.utils.SPUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

public class LoginOutBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Writes false under the key that MyReceiver reads on a notification tap, where false
        // sends the user to login instead of the tapped target.
        SPUtils.put("",false);
        deleteDevices();
        JPushInterface.stopPush(AppApplication.getInstance().getApplicationContext());
        ActivityCollector.finishAll();
        Intent intent1 = new Intent(context, ActivityLogin.class);
        // The receiver's context is not an activity, so the new-task flag is needed to start an
        // activity from it.
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent1);
    }
    private void deleteDevices() {
        final String registrationID = SPUtils.getString(JPushInterface.EXTRA_REGISTRATION_ID);
        final String registrationId = String.valueOf(registrationID);
        // Without a stored, non-blank registration id, no removal request is sent.
        if(registrationID==null||StringUtil.isBlank(registrationId)){
            return;
        }
        RxHttp.postJson("/zwx-message/pushdevice/remove").
                add("imei", registrationID)
                .asObject(BaseBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe((BaseBean baseBean) -> {
                    if(baseBean.getCode()==200){
                        baseBean.isSuccess();
                    }
                }, (OnError) error -> {
                });
    }


}
