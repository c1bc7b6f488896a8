/*
 * Walks the app screen by screen under Robolectric. Each step lets the main looper run, then
 * either captures and answers a showing dialog, or captures the activity, logs in if a login form
 * is there, and builds whatever activity the app started next. The ShopServer is stopped in
 * finally, even if a step throws.
 */
package com.example.zzproduct;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.shopserver.ShopServer;
import com.example.zzproduct.app.AppApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program: the stand-in server, then the app as Android would (AppApplication, then
 * the manifest's launcher activity). It goes on by itself; where a screen waits for the user
 * (the agreement, the update offer, the login) it answers as a user would; in the main screen it
 * opens each tab. Each screen's texts and a PNG are written under target/screens/. Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Output folder for the captures; the texts and PNGs of each run are written here.
     */
    private final File dir = new File("target/screens");
    /**
     * Number of captures so far; it gives each file its ordered prefix.
     */
    private int count;

    @Test
    public void start() throws Exception {
        dir.mkdirs();
        // The server listens on the port from the manifest's server_url, so the app's requests
        // reach it unchanged.
        String url = AppApplication.getMetaDataValue(RuntimeEnvironment.getApplication(), "server_url");
        ShopServer server = ShopServer.start(Uri.parse(url).getPort());
        System.out.println("stand-in server: " + server.url());
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // setup runs the activity through create, start, resume and visible, as a real launch
            // would.
            Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                    .asSubclass(Activity.class), launch).setup().get();
            // Capped at eight steps, so a screen that never moves on cannot loop forever. A null
            // next activity also ends the walk.
            for (int step = 0; step < 8 && activity != null; step++) {
                settle(1500);
                // Only the most recent dialog is checked, and isShowing skips one that is already
                // dismissed.
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    save(activity.getClass().getSimpleName() + "-dialog", dialog.getWindow().getDecorView());
                    TextView answer = find(dialog.getWindow().getDecorView(), "同意", "以后再说");
                    if (answer != null) {
                        answer.performClick();
                        // After answering, the same activity is looked at again, since the answer
                        // may bring up another dialog instead of a new activity.
                        continue;
                    }
                }
                // The main screen ends the walk: each child of rg_main is clicked in order and
                // captured after a wait.
                if (activity instanceof MainActivity) {
                    RadioGroup tabs = activity.findViewById(R.id.rg_main);
                    for (int tab = 0; tab < tabs.getChildCount(); tab++) {
                        tabs.getChildAt(tab).performClick();
                        settle(3000);
                        // Each child is cast to TextView, and its label becomes part of the file
                        // name.
                        save("MainActivity-" + ((TextView) tabs.getChildAt(tab)).getText(), activity.getWindow().getDecorView());
                    }
                    break;
                }
                save(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
                // Only a screen with et_account is treated as the login form; other screens are
                // just captured and waited on.
                EditText account = activity.findViewById(R.id.et_account);
                if (account != null) {
                    account.setText("13800000000");
                    ((EditText) activity.findViewById(R.id.et_password)).setText("123456");
                    activity.findViewById(R.id.tv_login).performClick();
                }
                // Gives a login request or a timed redirect time to start the next activity.
                settle(4000);
                // Consumes one recorded start intent; if there is none, the walk ends.
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                activity = next == null ? null : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Waits in real time while draining the main looper every 50 ms, because responses from other
     * threads are posted to it and would not run otherwise.
     */
    private static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Depth-first search for the first TextView whose text equals any of the given strings;
     * returns null if there is none.
     */
    private static TextView find(View view, String... texts) {
        if (view instanceof TextView) {
            for (String text : texts) {
                // contentEquals compares against the CharSequence directly, so styled text matches
                // too.
                if (text.contentEquals(((TextView) view).getText())) {
                    return (TextView) view;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), texts);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Collects non-empty texts depth-first, one per line. An invisible or gone view hides its
     * whole subtree.
     */
    private static void texts(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    private void save(String name, View view) throws Exception {
        // The counter keeps names ordered and unique. For example, the fourth capture, named
        // ActivityLogin, becomes 04-ActivityLogin.
        String base = String.format("%02d-%s", ++count, name);
        StringBuilder sb = new StringBuilder();
        texts(view, sb);
        Files.write(new File(dir, base + ".txt").toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
        // A view that was never laid out has size 0, which createBitmap rejects, so each side is
        // at least 1 pixel.
        int width = Math.max(view.getWidth(), 1), height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, base + ".png"))) {
            // The quality value has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + base + ":\n" + sb);
    }
}
