// Stand-in for ImageSelector's camera/list screens (not served): draws a PNG of the asked crop size into
// the cache dir and returns its path as "result" (a String for the camera, an ArrayList<String> for the list).
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

public class ISActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        int w = in.getIntExtra("w", 400), h = in.getIntExtra("h", 400);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.rgb(255, 224, 178));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(230, 81, 0));
        canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 3f, paint);
        File file = new File(getCacheDir(), "img_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            Intent data = new Intent();
            if (in.getBooleanExtra("list", false)) {
                data.putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(file.getPath())));
            } else {
                data.putExtra("result", file.getPath());
            }
            setResult(RESULT_OK, data);
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
