/*
 * Application subclass that sets up process-wide state at app start. It keeps static handles to
 * itself and its context, initialises RxHttp, copies manifest meta-data values into SPUtils, then
 * starts JPush and the WeChat API and registers the logout receiver. The WeChat setup reads its
 * app id back from SPUtils, so it must run after that id is stored. Other classes reach shared
 * state through applictionContext and getInstance, both of which stay null until onCreate has run.
 */
package com.example.zzproduct.app;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.example.zzproduct.Receiver.LoginOutBroadcastReceiver;
import com.example.zzproduct.utils.SPUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashSet;
import java.util.Set;

public class AppApplication extends Application {

    /**
     * Assigned in onCreate; ErrorInfo uses it to start the login screen and to send the logout
     * broadcast.
     */
    public static Context applictionContext;
    private static AppApplication application;
    public IWXAPI api;
    private String tentcode=null;
    private String service_phone=null;

    @Override
    public void onCreate() {
        super.onCreate();
        application=this;
        applictionContext = getApplicationContext();
        RxHttpManager.initRxHttp();
        tentcode=getMetaDataValue(applictionContext,"tenantcode");
        // substring(1, length-1) drops the first and last character, so a 6-character meta value
        // keeps its middle 4; the tenantcode entry must exist and be at least 2 characters long,
        // or this line throws.
        SPUtils.put(Constant.Tenant_Code,tentcode.substring(1,tentcode.length()-1));
        SPUtils.put(Constant.WECHAT_ID, getMetaDataValue(applictionContext, "webchatappid"));
        SPUtils.put(Constant.WECHAT_SHARE_ID, getMetaDataValue(applictionContext, "webchatShareid"));
        SPUtils.put(Constant.APP_NAME, getMetaDataValue(applictionContext, "appname"));
        SPUtils.put(Constant.COMPANY_NAME, getMetaDataValue(applictionContext, "company"));//公司名称
        SPUtils.put(Constant.START_PIC, getMetaDataValue(applictionContext, "start_pic"));
        SPUtils.put(Constant.WELCOME_PIC, getMetaDataValue(applictionContext, "welcome_pic"));
        service_phone=getMetaDataValue(applictionContext,"service_phone");
        // Same trimming as the tenant code; a missing service_phone entry leaves service_phone
        // null and makes this line throw.
        SPUtils.put(Constant.SERVICE_PHONE,service_phone.substring(1,service_phone.length()-1));
        initJpush();
        // Runs after WECHAT_ID is stored above, because initWebChat reads that id back from
        // SPUtils.
        initWebChat();
        // 退出登录广播 (ErrorInfo 发出); Android 13+ 须声明仅本应用可发
        IntentFilter loginOut = new IntentFilter("com.zzproduct.loginout");
        // RECEIVER_NOT_EXPORTED stops other apps from delivering this action on Android 13 and
        // later, where the flag exists; older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(new LoginOutBroadcastReceiver(), loginOut, RECEIVER_NOT_EXPORTED);
        else registerReceiver(new LoginOutBroadcastReceiver(), loginOut);
    }

    //微信
    private void initWebChat() {
        api = WXAPIFactory.createWXAPI(applictionContext, SPUtils.getString(Constant.WECHAT_ID), true);
        // 将应用的appId注册到微信
        api.registerApp(SPUtils.getString(Constant.WECHAT_ID));
    }


    //极光推送
    private void initJpush() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        Set<String> tag = new HashSet<>();
        tag.add("produce");
        // 0 is the sequence number that JPush hands back in its callback to identify this setTags
        // call.
        JPushInterface.setTags(this, 0, tag);
    }

    /**
     * Returns null when the package lookup fails, when there is no meta-data, or when the key is
     * missing; Bundle.getString also returns null when the stored value is not a String, e.g. a
     * purely numeric meta value.
     */
    public static String getMetaDataValue(Context context, String metaKey) {
        Bundle metaData = null;
        String apiKey = null;
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (null != ai) {
                metaData = ai.metaData;
            }
            if (null != metaData) {
                apiKey = metaData.getString(metaKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiKey;
    }


    /**
     * Returns null until onCreate has assigned application.
     */
    public static synchronized AppApplication getInstance() {
        return application;
    }
}
