/*
 * Runs the launch screen: it shows a splash image, asks for agreement to the service terms on the
 * first launch, checks for a newer app edition, then leaves for MainActivity or ActivityLogin.
 * Control passes in a chain: initData goes to the agreement dialog or getGuide, both lead to
 * getUpdate, and getUpdate or the update dialog's dismissal ends in getDisable. getDisable starts
 * the skip countdown, an automatic three-second exit and the click handlers. The isToken field,
 * set by getGuide, is shared state that decides which screen each exit opens. skipLocation and
 * skipValue, taken from the first splash advert, are passed on only when the image itself is
 * tapped.
 */
package com.example.zzproduct.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.MainActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.ScreenBean;
import com.example.zzproduct.data.bean.UpdateBean;
import com.example.zzproduct.ui.activity.LoginRegister.ActivityLogin;
import com.example.zzproduct.utils.ActivityCollector;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.RxUtils;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.TShow;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.maning.updatelibrary.InstallUtils;
import com.rxjava.rxlife.RxLife;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

public class ActivityGuide extends BaseActivity {
    /**
     * Minimum gap in milliseconds between splash-image taps that startTo accepts.
     */
    public static final long TIME_INTERVAL = 1000;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.iv_splash_screen)
    ImageView iv_splash_screen;
    @BindView(R.id.rl_next)
    RelativeLayout rl_next;
    /**
     * Stays false on the first launch and when the splash request fails; getGuide sets it true on
     * any reply. Every exit path reads it to choose MainActivity over ActivityLogin.
     */
    private boolean isToken = false;
    private String skipLocation;
    private String skipValue;
    /**
     * Starts at 0, so the first tap always passes the interval check in startTo.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏颜色和字体颜色
        ImmersionBar.with(this).transparentBar().statusBarDarkFont(true).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {
        // Written on every launch, before initData runs.
        SPUtils.put("IS_FIRST_IN", true);
    }

    @Override
    public void initData() {
        super.initData();
        // A blank IS_FIRST means the terms have not been accepted yet, so the agreement dialog is
        // shown and getGuide is skipped; isToken therefore stays false and this launch ends at the
        // login screen.
        if (StringUtil.isBlank(SPUtils.getString("IS_FIRST"))) {
            isToken = false;
            GlideApp.with(this).load(SPUtils.getString("WELCOME_PIC")).into(iv_splash_screen);
            new TDialog.Builder(getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_agreement)
                    .setScreenWidthAspect(this, 1.0f)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setDimAmount(0.3f)
                    .setCancelableOutside(false)
                    .setGravity(Gravity.CENTER)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            SpannableString spannableString = new SpannableString("请你务必审慎阅读、充分理解“服务协议与隐私政策”各条款，" +
                                    "包括但不限于：为了向你提供在线购物、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。" +
                                    "你可以在“设置”中查看、变更、删除个人信息并管理你的授权。你可阅读《用户服务协议与隐私政策》了解详细信息。" +
                                    "如你同意，请点击“同意”开始接受我们的服务。");
                            ClickableSpan clickableSpan = new TextClick();
                            // Offsets 110 to 123 are character positions in the text above;
                            // editing that text moves the clickable range, so they must be
                            // recounted.
                            spannableString.setSpan(clickableSpan, 110, 123, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            TextView tv_context = viewHolder.getView(R.id.tv_context);
                            tv_context.setText(spannableString);
                            // LinkMovementMethod is what lets the TextView pass taps to the
                            // ClickableSpan; without it the span looks coloured but does nothing.
                            tv_context.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    })
                    .addOnClickListener(R.id.tv_no_agree,R.id.tv_agree)
                    .setOnViewClickListener((viewHolder, view, tDialog) -> {
                        switch (view.getId()){
                            case R.id.tv_no_agree:
                                // Declining closes the guide screen and the app goes no further.
                                finish();
                                tDialog.dismiss();
                                break;
                            case R.id.tv_agree:
                                // Storing "1" makes IS_FIRST non-blank, so later launches take the
                                // getGuide branch.
                                SPUtils.put("IS_FIRST","1");
                                tDialog.dismiss();
                                getUpdate();
                                break;
                        }
                    })
                    .setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
                    .create().show();
        }else {
            getGuide();
        }
    }

    /**
     * Asks for the splash advert and shows its first picture, falling back to the cached START_PIC
     * on an empty list, an error code or a failed request. Every outcome then calls getUpdate, so
     * the launch flow always goes on.
     */
    public void getGuide(){
        RxHttp.postJson("/zwx-marketing/advertising/app/get")
                .add("flag",1)
                .add("terminal",2)
                .add("location","APP_SPLASH_SCREEN")
                .asObject(ScreenBean.class).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
            }
        }).as(RxLife.asOnMain(this)).subscribe(screenBean -> {
            if (screenBean.getCode()==200&&screenBean.isSuccess()){
                if (screenBean.getData().size() == 0){
                    GlideApp.with(this).load(SPUtils.getString("START_PIC")).into(iv_splash_screen);
                }else {
                    // Only the first advert is used; its skip target is kept for a tap on the
                    // image.
                    skipLocation = screenBean.getData().get(0).getSkipLocation();
                    skipValue = screenBean.getData().get(0).getSkipValue();
                    GlideApp.with(this).load(screenBean.getData().get(0).getPicUrl()).into(iv_splash_screen);
                }
            }else {
                GlideApp.with(this).load(SPUtils.getString("START_PIC")).into(iv_splash_screen);
                TShow.showShort(screenBean.getMsg());
            }
            // Set after any reply, including a non-200 code; only a thrown error leaves it false.
            isToken = true;
            getUpdate();
        }, throwable -> {
            isToken = false;
            GlideApp.with(this).load(SPUtils.getString("START_PIC")).into(iv_splash_screen);
            getUpdate();
        });
    }

    /**
     * Opens the next screen when the tap is more than TIME_INTERVAL after mLastClickTime;
     * otherwise it only records the tap time. Example: with mLastClickTime 0 the first tap always
     * navigates; if mLastClickTime were 5000 and a tap came at 5600, the gap of 600 ms would store
     * 5600 and do nothing.
     */
    private void startTo(String skipLocation,String skipValue){
        long currentTime = System.currentTimeMillis();
        if (currentTime - mLastClickTime > TIME_INTERVAL){
            if (isToken){
                MainActivity.start(getSupportActivity(),0,skipLocation,skipValue);
            }else {
                ActivityLogin.start(this);
            }
            finish();
            dispose();
        }else {
            mLastClickTime = currentTime;
        }
    }

    @Override
    public void initDisable() {
    }

    /**
     * Fetches the newest edition for the stored tenant and caches its logo, download address and
     * company name. It opens the update dialog when AppUtil.compareVersion returns -1; every other
     * outcome, including errors, goes straight to getDisable.
     */
    private void getUpdate(){
        RxHttp.postJson("/zwx-system/edition/newest")
                .setAssemblyEnabled(false)
                .add("tenantCode", SPUtils.getString("Tenant-Code"))
                .add("mobileSystem",0)
                .asObject(UpdateBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(updateBean->{
                    if (updateBean.getCode()==200&&updateBean.isSuccess()){
                        SPUtils.put("APP_LOGO",updateBean.getData().getAppIcon());
                        SPUtils.put("APP_CODE",AppUtil.getAppVersionCode(this));
                        SPUtils.put("DOWNLOAD_LINE",updateBean.getData().getAndroidDownloadAddress());
                        SPUtils.put("COMPANY_NAME",updateBean.getData().getCompanyName());
                        if (AppUtil.compareVersion(AppUtil.getAppVersionCode(this),updateBean.getData().getEditionCode())==-1){
                            // UPDATE_CODE holds the last edition offered; the first offer is
                            // always shown and recorded.
                            if (StringUtil.isBlank(SPUtils.getString("UPDATE_CODE"))){
                                SPUtils.put("UPDATE_CODE",updateBean.getData().getEditionCode());
                                showUpdate(updateBean.getData().getForceUpdate(),updateBean.getData().getAndroidDownloadAddress(),updateBean.getData().getUpdateContent());
                            }else {
                                // An edition already offered is skipped only when it is not
                                // forced. Example: stored "2.0", server "2.0" with forceUpdate 0
                                // goes to getDisable; the same with forceUpdate 1 shows the dialog
                                // again.
                                if (updateBean.getData().getEditionCode().equals(SPUtils.getString("UPDATE_CODE")) && updateBean.getData().getForceUpdate() != 1){
                                    getDisable();
                                }else {
                                    SPUtils.put("UPDATE_CODE",updateBean.getData().getEditionCode());
                                    showUpdate(updateBean.getData().getForceUpdate(),updateBean.getData().getAndroidDownloadAddress(),updateBean.getData().getUpdateContent());
                                }
                            }
                        }else {
                            getDisable();
                        }
                    }else {
                        getDisable();
                    }
                },throwable -> getDisable());
    }

    /**
     * Builds the update dialog. A forceUpdate of 1 hides the decline button and makes back close
     * every activity; any other value lets the user decline. Dismissal always runs getDisable, so
     * the launch flow goes on after either choice.
     */
    private void showUpdate(int forceUpdate,final String androidDownloadAddress, String updateContent){
        final boolean is_optional = forceUpdate != 1;
        new TDialog.Builder(getSupportFragmentManager())
        .setLayoutRes(R.layout.popup_update)
        .setScreenWidthAspect(this, 1.0f)
        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        .setDimAmount(0.3f)
        .setCancelableOutside(false)
        .setGravity(Gravity.CENTER)
        .setOnBindViewListener(new OnBindViewListener() {
            @Override
            public void bindView(final BindViewHolder viewHolder) {
                final TextView tv_context = viewHolder.getView(R.id.tv_context);
                // ScrollingMovementMethod lets long release notes scroll inside the TextView.
                tv_context.setMovementMethod(ScrollingMovementMethod.getInstance());
                tv_context.setText(updateContent);
                if (forceUpdate == 1){
                    viewHolder.setVisibility(R.id.tv_no_update,View.GONE);
                }
            }
        })
        .addOnClickListener(R.id.tv_no_update,R.id.tv_now_update)
        .setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                switch (view.getId()){
                    case R.id.tv_no_update:
                        tDialog.dismiss();
                        break;
                    case R.id.tv_now_update:
                        RxUpdate((TextView) view,androidDownloadAddress);
                        // Both buttons are disabled while the download runs, so it cannot start
                        // twice or be dismissed midway; RxUpdate enables them again on failure.
                        view.setEnabled(false);
                        viewHolder.getView(R.id.tv_no_update).setEnabled(false);
                        break;
                }
            }
        })
        .setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                getDisable();
            }
        })
        .setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    if (!is_optional){
                        ActivityCollector.finishAll();
                    }
                    // Returning true consumes back in both modes, so the dialog never closes this
                    // way.
                    return true;
                }
                return false;
            }
        })
        .create()
        .show();
    }

    /**
     * Downloads the APK to a new file named by the current time in the external cache, showing
     * progress on the button. It then hands the file to InstallUtils and closes this screen once
     * the installer starts.
     */
    private void RxUpdate(final TextView textView,String androidDownloadAddress){
        final String path = getExternalCacheDir()+"/"+ System.currentTimeMillis()+".apk";
        RxHttp.get(androidDownloadAddress)
                .asDownload(path, progress -> {
            // Progress arrives on the main thread because of the scheduler argument, so the
            // TextView can be updated directly.
            textView.setText("正在更新"+progress.getProgress()+"%");
        }, AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(s -> {
                    textView.setText("下载完成");
                    InstallUtils.installAPK(this, path, new InstallUtils.InstallCallBack() {
                        @Override
                        public void onSuccess() {
                            Toast.makeText(ActivityGuide.this,"正在安装程序",Toast.LENGTH_SHORT).show();
                            finish();
                        }

                        @Override
                        public void onFail(Exception e) {
                            TShow.showShort("安装失败");
                            textView.setText("立即更新");
                            textView.setEnabled(true);
                            ((View) textView.getParent()).findViewById(R.id.tv_no_update).setEnabled(true);
                        }
                    });
                }, throwable -> {
                    TShow.showShort("下载失败");
                    textView.setText("立即更新");
                    textView.setEnabled(true);
                    ((View) textView.getParent()).findViewById(R.id.tv_no_update).setEnabled(true);
                });
    }

    /**
     * Starts four subscriptions together: a countdown label, a skip button, a three-second
     * automatic exit and a tap on the splash image. Whichever exit fires first finishes the
     * screen.
     */
    public void getDisable() {
          addDisposable(RxUtils.countdown(3)
                .subscribe(integer -> {
                    // The label changes only while the value is above zero.
                    if (integer > 0) {
                        String tvstr = "跳过" + integer;
                        tvNext.setText(tvstr);
                    }
                }),
                RxView.clicks(tvNext)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            // Skipping opens MainActivity without the advert's skip target; only a
                            // tap on the image passes it.
                            if (isToken){
                                MainActivity.start(getSupportActivity(),0);
                            }else {
                                ActivityLogin.start(this);
                            }
                            finish();
                            dispose();
                        }),
                Observable.timer(3000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(time -> {
                            if (isToken){
                                MainActivity.start(getSupportActivity(),0);
                            }else {
                                ActivityLogin.start(this);
                            }
                            finish();
                        }),
                RxView.clicks(iv_splash_screen)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> startTo(skipLocation,skipValue)));
    }

    /**
     * Makes the linked part of the agreement text open the user agreement page in WebViewActivity,
     * with the cached app and company names added as query parameters.
     */
    private class TextClick extends ClickableSpan {
        @Override
        public void onClick(View v) {
            StringBuffer agreementUrl = new StringBuffer();
            agreementUrl.append("https://static.example/web/user-services-agreement.html?app_name=")
                    .append(SPUtils.getString("APP_NAME"))
                    .append("&company=").append(SPUtils.getString("COMPANY_NAME"));
            Log.v("web",agreementUrl.toString());
            WebViewActivity.launch(ActivityGuide.this,
                    SPUtils.getString("APP_NAME")+"用户协议",agreementUrl.toString());
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Setting only the colour, without calling super, leaves the link text without the
            // default underline.
            ds.setColor(getResources().getColor(R.color.blue));
        }
    }
}
