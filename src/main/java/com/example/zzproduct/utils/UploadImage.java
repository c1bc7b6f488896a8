/*
 * Shows a picked local image, then runs the upload as one Rx chain bound to the activity's
 * lifecycle. The chain first asks the server for upload data for the file name, then posts the raw
 * file body, then publishes the final URL. Errors go to OnError.
 */
package com.example.zzproduct.utils;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.widget.ImageView;

import com.example.zzproduct.api.ServerApi;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.UploadBean;
import com.example.zzproduct.data.sent.EventImage;
import com.rxjava.rxlife.RxLife;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rxhttp.wrapper.exception.HttpStatusCodeException;
import rxhttp.wrapper.param.RxHttp;

/**
 * Desc 上传图片: 向服务器要上传凭证(oss/grantToken), 把文件传到凭证给的地址, 成功后 EventBus 发出图片地址 EventImage
 */
public class UploadImage {

    public void callbackImage(Activity activity, ImageView imageView, String path) {
        // The preview loads from the local path separately from the upload, so it shows even if
        // the upload fails.
        GlideApp.with(activity).load(path).into(imageView);
        File file = new File(path);
        RxHttp.get(ServerApi.upload)
                .add("fileName", file.getName())
                .asObject(UploadBean.class)
                .map(bean -> {
                    Request request = new Request.Builder().url(bean.getData().getUploadUrl())
                            .post(RequestBody.create(MediaType.parse("application/octet-stream"), file)).build();
                    // The file POST blocks inside map, on whichever thread delivers the token
                    // response. try-with-resources closes the response.
                    try (Response response = new OkHttpClient().newCall(request).execute()) {
                        // A non-success status turns into an error, so no EventImage is posted and
                        // OnError shows the failure.
                        if (!response.isSuccessful()) throw new HttpStatusCodeException(response);
                    }
                    return bean.getData().getUrl();
                })
                .as(RxLife.asOnMain((LifecycleOwner) activity))
                .subscribe(url -> EventBus.getDefault().post(new EventImage(url)), (OnError) error -> error.show());
    }
}
