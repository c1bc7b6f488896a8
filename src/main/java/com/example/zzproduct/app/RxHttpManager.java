/*
 * Sets up RxHttp once with an OkHttp client and, through a param-assembly hook, adds two headers
 * read from SPUtils to every request.
 */
package com.example.zzproduct.app;

import com.example.zzproduct.utils.SPUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import rxhttp.wrapper.param.RxHttp;

/**
 * Desc 网络请求初始化: 服务器地址取自 manifest 的 server_url, 每个请求带上租户和 token
 */
public class RxHttpManager {

    public static void initRxHttp() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        RxHttp.init(client);
        RxHttp.setDomain(AppApplication.getMetaDataValue(AppApplication.applictionContext, "server_url"));
        // The hook runs per request, so headers are read from storage each time and a newly saved
        // token applies without re-init.
        RxHttp.setOnParamAssembly(p -> p.addHeader(Constant.Tenant_Code, SPUtils.getString(Constant.Tenant_Code))
                .addHeader(Constant.Zafix_Auth, SPUtils.getString(Constant.Zafix_Auth)));
    }
}
