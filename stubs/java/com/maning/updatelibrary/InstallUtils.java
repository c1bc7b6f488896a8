// Stand-in for InstallUtils (com.maning.updatelibrary, not served): hands the APK to the device's installer.
package com.maning.updatelibrary;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class InstallUtils {
    public interface InstallCallBack {
        void onSuccess();

        void onFail(Exception e);
    }

    public static void installAPK(Activity activity, String path, InstallCallBack callBack) {
        try {
            // This always passes a file URI, where the library switches to a FileProvider URI from
            // Android 7.
            activity.startActivity(new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
            callBack.onSuccess();
        } catch (Exception e) {
            callBack.onFail(e);
        }
    }
}
