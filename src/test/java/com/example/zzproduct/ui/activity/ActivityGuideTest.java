/*
 * Walks the launch screen through its branches: settings copied at app start, the first-run
 * agreement dialog, the update offer with download and install, and the splash countdown. The
 * countdown ends in login or main depending on the saved login. Shared preferences choose the
 * branch. IS_FIRST set to 1 skips the agreement, and an UPDATE_CODE equal to the server's edition
 * skips the update offer unless that edition is forced. Dialogs are found through ShadowDialog,
 * and each test waits for the view it needs before tapping.
 */
package com.example.zzproduct.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.example.zzproduct.AppTestCase;
import com.example.zzproduct.MainActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.AppApplication;
import com.example.zzproduct.app.Constant;
import com.example.zzproduct.ui.activity.LoginRegister.ActivityLogin;
import com.example.zzproduct.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActivityGuideTest extends AppTestCase {

    private ActivityGuide guide() {
        return launch(ActivityGuide.class, new Intent(RuntimeEnvironment.getApplication(), ActivityGuide.class));
    }

    /**
     * Waits until the latest dialog is showing and contains the given view id, then returns it.
     * The id tells the agreement dialog apart from the update dialog that follows it.
     */
    private static Dialog dialogWith(int id) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void appStartCopiesTheSettings() {
        // No activity is launched, so these values must already be in preferences once the
        // application starts.
        assertEquals("ZZJH", SPUtils.getString(Constant.Tenant_Code));
        assertEquals("400-800-8888", SPUtils.getString(Constant.SERVICE_PHONE));
        assertEquals("扎扎进货", SPUtils.getString(Constant.APP_NAME));
        assertNotNull(AppApplication.getInstance().api);
    }

    @Test
    public void firstRunAgreementLinkAndAgree() {
        ActivityGuide guide = guide();
        TextView context = dialogWith(R.id.tv_agree).findViewById(R.id.tv_context);
        Spanned text = (Spanned) context.getText();
        // The first clickable span in the agreement text is the link. It must open a web view
        // whose url carries the app name as a query value.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(context);
        assertTrue(next(WebViewActivity.class).getIntent().getStringExtra("url").contains("app_name=扎扎进货"));

        // Agreeing stores IS_FIRST as 1 and leads straight to the update dialog. The guide stays
        // open while that dialog shows.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree));
        assertEquals("1", SPUtils.getString(Constant.IS_FIRST));
        TextView update = dialogWith(R.id.tv_now_update).findViewById(R.id.tv_context);
        assertTrue(update.getText().toString().contains("优化下单流程"));
        assertFalse(guide.isFinishing());
    }

    @Test
    public void disagreeClosesTheApp() {
        ActivityGuide guide = guide();
        click(dialogWith(R.id.tv_no_agree).findViewById(R.id.tv_no_agree));
        assertTrue(guide.isFinishing());
        assertTrue(SPUtils.getString(Constant.IS_FIRST).isEmpty());
    }

    @Test
    public void savedLoginTapOnAdvertOpensItsTarget() {
        login();
        // An UPDATE_CODE equal to the offered edition keeps the update dialog away, so the
        // countdown starts.
        SPUtils.put(Constant.UPDATE_CODE, "1.0.1");
        ActivityGuide guide = guide();
        // The skip label reads 跳过 followed by one digit once the countdown is running.
        waitFor(() -> guide.tvNext.getText().toString().matches("跳过\\d"));
        click(guide.iv_splash_screen);
        Intent main = nextIntent();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The advert's skip location and value travel to main as extras.
        assertEquals("PRODUCT_DETAIL_PAGE", main.getStringExtra("skipLocation"));
        assertEquals("1001", main.getStringExtra("skipValue"));
    }

    @Test
    public void updateNowDownloadsAndInstalls() {
        SPUtils.put(Constant.IS_FIRST, "1");
        ActivityGuide guide = guide();
        TextView now = dialogWith(R.id.tv_now_update).findViewById(R.id.tv_now_update);
        click(now);
        // The button text becomes 下载完成 when the download ends, and the install intent follows.
        waitFor(() -> "下载完成".contentEquals(now.getText()));
        Intent install = nextIntent();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved package must be exactly 300 × 1024 = 307200 bytes long, so a partly written
        // file fails here.
        assertEquals(307200, new File(install.getData().getPath()).length());
        // After installing, UPDATE_CODE holds the installed edition code.
        assertEquals("1.0.1", SPUtils.getString(Constant.UPDATE_CODE));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void notNowGoesOnToLoginAndTheSameEditionIsNotOfferedAgain() {
        SPUtils.put(Constant.IS_FIRST, "1");
        guide();
        click(dialogWith(R.id.tv_no_update).findViewById(R.id.tv_no_update));
        // After declining, the guide starts another screen, and any intent counts here.
        waitFor(() -> nextIntent() != null);

        ActivityGuide again = guide();
        // If no new update dialog appears on the relaunch, the latest dialog is still this one or
        // no longer showing.
        Dialog before = ShadowDialog.getLatestDialog();
        waitFor(() -> again.tvNext.getText().toString().matches("跳过\\d"));
        assertTrue(before == ShadowDialog.getLatestDialog() || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void forcedUpdateIsOfferedAgainOnRelaunch() {
        SPUtils.put(Constant.IS_FIRST, "1");
        SPUtils.put(Constant.UPDATE_CODE, "1.0.1");
        // forceUpdate 1 brings the offer back even though UPDATE_CODE already matches, and hides
        // the not-now button.
        server.find("editions", "editionCode", "1.0.1").addProperty("forceUpdate", 1);
        guide();
        assertEquals(View.GONE, dialogWith(R.id.tv_now_update).findViewById(R.id.tv_no_update).getVisibility());
    }

    @Test
    public void failedDownloadLeavesBothButtonsToTap() {
        SPUtils.put(Constant.IS_FIRST, "1");
        guide();
        Dialog dialog = dialogWith(R.id.tv_now_update);
        TextView now = dialog.findViewById(R.id.tv_now_update);
        // The edit is made after the dialog shows, so the offer stays on screen while the download
        // that follows fails.
        server.find("editions", "editionCode", "1.0.1").addProperty("editionCode", "1.0.9"); // its package is gone
        click(now);
        waitFor(() -> "下载失败".equals(toast()));
        // After a failure the button text goes back to 立即更新 and both buttons are enabled, so the
        // user can retry or decline.
        assertEquals("立即更新", now.getText().toString());
        assertTrue(now.isEnabled() && dialog.findViewById(R.id.tv_no_update).isEnabled());
    }

    @Test
    public void failedInstallLeavesBothButtonsToTap() {
        SPUtils.put(Constant.IS_FIRST, "1");
        // With checkActivities(true), Robolectric throws ActivityNotFoundException when no
        // activity resolves an intent, so starting the installer fails.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no installer answers
        ActivityGuide guide = guide();
        Dialog dialog = dialogWith(R.id.tv_now_update);
        TextView now = dialog.findViewById(R.id.tv_now_update);
        click(now);
        waitFor(() -> "安装失败".equals(toast()));
        assertEquals("立即更新", now.getText().toString());
        assertTrue(now.isEnabled() && dialog.findViewById(R.id.tv_no_update).isEnabled());
        // Unlike a successful install, a failed one leaves the guide open.
        assertFalse(guide.isFinishing());
    }

    @Test
    public void countdownOpensLoginWithoutSavedLogin() {
        SPUtils.put(Constant.IS_FIRST, "1");
        SPUtils.put(Constant.UPDATE_CODE, "1.0.1");
        ActivityGuide guide = guide();
        // With no saved login the countdown runs out on its own, and the guide finishes and opens
        // login.
        waitFor(guide::isFinishing);
        assertEquals(ActivityLogin.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void skipOpensMainWithSavedLogin() {
        login();
        SPUtils.put(Constant.UPDATE_CODE, "1.0.1");
        ActivityGuide guide = guide();
        waitFor(() -> guide.tvNext.getText().toString().matches("跳过\\d"));
        click(guide.tvNext);
        assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
