/*
 * Handles push broadcasts by action. It stores the registration id, turns silent custom messages
 * into RxBus events, routes a tapped notification to a screen chosen from its bizType, and logs
 * the other actions. getReveiverInfo pulls bizType and bizData out of the nested extras JSON for
 * both the message branch and the tap branch. printBundle only builds log text.
 */
package com.example.zzproduct.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.example.zzproduct.MainActivity;
import com.example.zzproduct.app.AppApplication;
import com.example.zzproduct.data.module.ReveiverInfo;
import com.example.zzproduct.data.sent.NewsEvent;
import com.example.zzproduct.data.sent.VersionEvent;
import com.example.zzproduct.ui.activity.ActivityMessage;
import com.example.zzproduct.ui.activity.LoginRegister.ActivityLogin;
import com.example.zzproduct.ui.activity.Me.ActivityMyZaDou;
import com.example.zzproduct.ui.activity.Order.OrdersDetailActivity;
import com.example.zzproduct.ui.activity.PurchaseDetailActivity;
import com.example.zzproduct.utils.RxBus;
import com.example.zzproduct.utils.SPUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
            // Saved under JPush's registration-id key, which LoginOutBroadcastReceiver reads back
            // to remove this device from the server on logout.
            SPUtils.put(JPushInterface.EXTRA_REGISTRATION_ID,regId);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            // A message with unreadable extras leaves bizType unset, which matches none of the
            // constants below, so nothing is posted.
            ReveiverInfo info = getReveiverInfo(bundle.getString(JPushInterface.EXTRA_EXTRA));
            String bizType = info.getBizType();
            //透传信息 不显示通知
            if("AUTO_PUSH_APPVERSION".equals(bizType)){
                //版本升级
                RxBus.getDefault().post(new VersionEvent());

            }
            // These are separate if blocks rather than else-if, but the bizType values are
            // distinct, so at most one event is posted per message.
            if("PUSH_APPMESSAGE_NEWS".equals(bizType)||"AUTO_PUSH_NEWS".equals(bizType)){
                //新消息
                RxBus.getDefault().post(new NewsEvent());
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // The stored flag is read with a false default. When it is false, the tap opens login
            // and shows a toast instead of the target screen; a null result skips the check.
            Object isLogin =  SPUtils.get( "",false );

            if (isLogin != null) {
                    boolean isLoginF = (boolean) isLogin;
                    if (!isLoginF) {
                        ActivityLogin.start(AppApplication.applictionContext);
                        Toast.makeText( context, "请先登录",Toast.LENGTH_SHORT ).show();
                         return;
                    }
                }

            ReveiverInfo info = getReveiverInfo(bundle.getString(JPushInterface.EXTRA_EXTRA));
            String bizType = info.getBizType();
            // Constants are compared on the literal side, so an unset bizType matches nothing and
            // falls through to the final else, which opens MainActivity with 0.
            if ("COUPON".equals(bizType) || "NEWS".equals( bizType )) {
                ActivityMessage.start( AppApplication.applictionContext );
            } else if ("PRODUCT_DETAIL".equals( bizType )) {
                // bizData serves as the id for both the product detail screen and the order detail
                // screen.
                PurchaseDetailActivity.start( AppApplication.applictionContext, info.getBizData() );
            } else if ("RECHARGE".equals(bizType)) {
                // Uses the receiver context while the others use the application context.
                ActivityMyZaDou.start(context );
            } else if ("EXTERNAL_LINKS".equals(bizType)) {
                //TODO 需要跳转url
            } else if ("ORDER".equals(bizType)) {
                OrdersDetailActivity.start( AppApplication.applictionContext, info.getBizData() );
            } else {
                MainActivity.start(AppApplication.applictionContext,0);
            }
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * Expects extras shaped as an object whose "android" field is a JSON string holding alert,
     * builder_id and an "extras" object with bizType and bizData. Every step before the first
     * setter can throw, and after it only opt lookups run, so any missing or malformed level
     * leaves all four fields unset. The exception is swallowed and the empty info is returned.
     */
    public ReveiverInfo getReveiverInfo(String extraData) {
        ReveiverInfo info = new ReveiverInfo();
        try {
            JSONObject object = new JSONObject(extraData);

            // The "android" value arrives as a string, not an object, so it is parsed a second
            // time.
            JSONObject object1 = new JSONObject(object.optString("android"));

            JSONObject object2 = object1.optJSONObject("extras");

            info.setBizType(object2.optString("bizType"));
            info.setBizData(object2.optString("bizData"));
            info.setAlert(object1.optString("alert"));
            info.setBuilder_id(object1.optString("builder_id"));
        } catch (Exception e) {
        }
        return info;
    }


    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // Known keys are read with their real types, because Bundle's getString returns null
            // for a value that is not a String.
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // Empty extras are logged separately and add no line to the dump.
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        // Each top-level field of the extras JSON becomes its own line.
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
}
