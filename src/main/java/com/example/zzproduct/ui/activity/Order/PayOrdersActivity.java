/*
 * Lets the user pay one order, described by the intent's orderId, title, price and type extras,
 * through one of four channels picked with check boxes that exclude each other. The choose field,
 * set by checkSelected, decides what the confirm button does: the two balance options run isPay,
 * then matchPayPassword, then payNormal against the wallet endpoints; the WeChat option fetches
 * signed parameters from unifiedpay and hands them to PayUtil, with success arriving as a
 * WxPayEvent on RxBus; the Alipay option runs the SDK on a worker thread and reports through
 * mHandler. Each success path posts RefreshMe, opens PaySuccessActivity with the price and
 * finishes.
 */
package com.example.zzproduct.ui.activity.Order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.data.PayResult;
import com.example.zzproduct.data.bean.AlipayBean;
import com.example.zzproduct.data.bean.BaseBean;
import com.example.zzproduct.data.bean.BaseBean2;
import com.example.zzproduct.data.bean.BizuserwalletBean;
import com.example.zzproduct.data.bean.WebChatPayBean;
import com.example.zzproduct.data.module.RefreshMe;
import com.example.zzproduct.data.sent.WxPayEvent;
import com.example.zzproduct.ui.activity.Me.Password.ActivityGetCodePay;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.PayUtil;
import com.example.zzproduct.utils.RxBus;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.views.PopEnterPassword2;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

public class PayOrdersActivity extends BaseActivity {

    private String price = null;
    /**
     * Message code that marks an Alipay SDK result; payAlipay's worker thread sets it, and
     * mHandler's switch acts on this value alone.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Leave-confirmation popup, built once in initPopup and shown by the back key or iv_back;
     * onStop dismisses it.
     */
    private PopupWindow popup_shop_name;
    /**
     * Selected channel index: 0 zadou, 1 wallet, 2 WeChat, 3 Alipay. It starts at 0, so pressing
     * confirm before any check box is clicked takes the zadou path, isPay(1).
     */
    private int choose = 0;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_service_phone)
    TextView tv_service_phone;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_zadou)
    TextView tv_zadou;
    @BindView(R.id.tv_pay_order_price)
    TextView tv_pay_order_price;
    @BindView(R.id.tv_commit_price)
    TextView tv_commit_price;
    @BindView(R.id.cb_pay_order_zadou)
    CheckBox cb_pay_order_zadou;
    @BindView(R.id.cb_pay_order_wallet)
    CheckBox cb_pay_order_wallet;
    @BindView(R.id.cb_pay_order_webchat)
    CheckBox cb_pay_order_webchat;
    @BindView(R.id.cb_pay_order_zfb)
    CheckBox cb_pay_order_zfb;

    //支付宝支付结果回调
    Handler mHandler = new Handler() {

        // The Handler is created with the no-argument constructor while the activity is
        // constructed on the main thread, so handleMessage runs on the main looper and can update
        // the UI and start activities even though the Alipay result is produced on a worker
        // thread.
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by PayTask.payV2 in payAlipay, the only sender
                    // of SDK_PAY_FLAG in this class, which is what keeps this unchecked cast
                    // valid.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //发送广播
                        RxBus.getDefault().post(new RefreshMe());
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        BaseActivity.start(PayOrdersActivity.this, PaySuccessActivity.class, getIntent().getStringExtra("price"));
                        // Finishing removes the payment screen, so back from PaySuccessActivity
                        // does not return here.
                        finish();
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // “6001”代表 用户中途取消
                        if (TextUtils.equals(resultStatus, "6001")) {
                            TShow.showShort("已取消支付");
                        } else {
                            // Any status other than 9000 or 6001 shows the whole PayResult text.
                            TShow.showShort(payResult.toString());
                        }
                    }
                    break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        tv_title.setText("支付订单");
        // The hotline text is read from the stored SERVICE_PHONE value each time the screen is set
        // up.
        tv_service_phone.setText("联系热线："+SPUtils.getString("SERVICE_PHONE"));
        // The popup has to exist before the back key, the iv_back click or onStop use
        // popup_shop_name.
        initPopup();
    }

    @Override
    public void initData() {
        super.initData();
        // The price extra is shown exactly as passed; the pay requests and the success page read
        // the same extra again rather than this field.
        price = getIntent().getStringExtra("price");
        tv_pay_order_price.setText(price);
        tv_commit_price.setText("确认支付 ￥" + price);
        // Loads the wallet balances behind a loading dialog; both the success and the error branch
        // close the dialog.
        RxHttp.get("/zwx-payment/bizuserwallet/app/detail")
                .asObject(BizuserwalletBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        AppUtil.showLoadingDialog(PayOrdersActivity.this);
                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(bizuserwalletBean -> {
                    AppUtil.dismissLoadingDialog();
                    // Amounts arrive in hundredths and are shown divided by 100, e.g. 12345 shows
                    // as 123.45; zero is shown as a bare 0 instead of the 0.0 the division would
                    // print.
                    tv_balance.setText("当前余额："+(bizuserwalletBean.getData().getAmount()==0?"0":(bizuserwalletBean.getData().getAmount()/100.00)+""));
                    // Peas use the same scale and the same zero rule as the amount above, under
                    // the same label text.
                    tv_zadou.setText("当前余额："+(bizuserwalletBean.getData().getPeas()==0?"0":(bizuserwalletBean.getData().getPeas()/100.00)+""));
                }, (OnError) errorInfo -> {
                    AppUtil.dismissLoadingDialog();
                    TShow.showShort(errorInfo.getErrorMsg());
                });
    }

    private void initPopup() {
        // Inflated without a parent, so the popup takes its size from its content through the
        // WRAP_CONTENT values below.
        View view = LayoutInflater.from(this).inflate(R.layout.popup_pay_order, null);
        TextView tv_dimiss = view.findViewById(R.id.tv_dimiss);
        TextView tv_contine = view.findViewById(R.id.tv_contine);
        popup_shop_name = new PopupWindow(view);
        popup_shop_name.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup_shop_name.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup_shop_name.setOutsideTouchable(false);
        popup_shop_name.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Each dismissal, including the one in onStop, restores full window brightness and
                // undoes the 0.3 dimming applied when the popup is shown.
                AppUtil.backgroundAlpha(1.0f, PayOrdersActivity.this);
            }
        });
        // Confirming the leave finishes the activity without paying; continuing only closes the
        // popup and keeps the chosen channel.
        tv_dimiss.setOnClickListener(v -> finish());
        tv_contine.setOnClickListener(v -> popup_shop_name.dismiss());
        ButterKnife.bind(view);
    }

    /**
     * WeChat results come back as a WxPayEvent on RxBus, not through payWebChat's callback; this
     * subscription, disposed with the others, runs the same success steps as payNormal and
     * mHandler.
     */
    @Override
    public void initDisable() {
        //接收微信支付广播
        addDisposable(RxBus.getDefault().toObservable(WxPayEvent.class).subscribe(wxPayEvent -> {
            //发送广播
            RxBus.getDefault().post(new RefreshMe());
            BaseActivity.start(PayOrdersActivity.this, PaySuccessActivity.class, getIntent().getStringExtra("price"));
            finish();
        }));

        // Each check box click records its channel index; the confirm click reads that index, not
        // the box states.
        addDisposable(
                RxView.clicks(cb_pay_order_zadou)
                        .subscribe(o -> {
                            checkSelected(0);
                        })
                , RxView.clicks(cb_pay_order_wallet)
                        .subscribe(o -> {
                            checkSelected(1);
                        })
                , RxView.clicks(cb_pay_order_webchat)
                        .subscribe(o -> {
                            checkSelected(2);
                        })
                , RxView.clicks(cb_pay_order_zfb)
                        .subscribe(o -> {
                            checkSelected(3);
                        })
                , RxView.clicks(tv_commit_price)
                        .subscribe(o -> {
                            // The payWay sent to the wallet endpoint differs from the index:
                            // choose 0 sends 1 and choose 1 sends 2. Any index outside 0 to 3 does
                            // nothing.
                            switch (choose) {
                                case 1:
                                    isPay(2);
                                    break;
                                case 2:
                                    payWebChat("wxpay");
                                    break;
                                case 3:
                                    payAlipay();
                                    break;
                                case 0:
                                    isPay(1);
                                    break;

                            }
                        })
                , RxView.clicks(iv_back)
                        .subscribe(o -> {
                            // iv_back shows the same leave confirmation as the back key and dims
                            // the window to 0.3.
                            popup_shop_name.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                            AppUtil.backgroundAlpha(0.3f, PayOrdersActivity.this);
                        })
        );
    }

    /**
     * First step of a balance payment, which asks whether a pay password exists. If one does, the
     * password popup's confirm passes the entered text and payWay to matchPayPassword; if not, the
     * user is sent to ActivityGetCodePay to set one, and no payment is made.
     */
    private void isPay(int payWay) {
        RxHttp.get("/zwx-user/store/payPasswordExit")
                .asObject(BaseBean2.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(baseBean -> {
                    // Requires both code 200 and the success flag; otherwise the server message is
                    // shown and the flow stops.
                    if (baseBean.getCode()==200&&baseBean.isSuccess()) {
                        if (baseBean.isData()) {
                            PopEnterPassword2 popEnterPassword2 = new PopEnterPassword2(getSupportActivity());
                            popEnterPassword2.setOnYesClickListener(new PopEnterPassword2.OnYesClickListener() {
                                @Override
                                public void onYesOnclick(String password) {
                                    popEnterPassword2.dismiss();
                                    // The popup closes before verification starts, so after a
                                    // wrong password the user must press confirm again to retry.
                                    matchPayPassword(password, payWay);
                                }
                            });
                            popEnterPassword2.showAtLocation(getWindow().getDecorView());
                        } else {
                            TShow.showShort("请先设置支付密码");
                            BaseActivity.start(getSupportActivity(), ActivityGetCodePay.class);
                        }
                    } else {
                        TShow.showShort(baseBean.getMsg());
                    }
                }, (OnError) errorInfo -> {
                    TShow.showShort(errorInfo.getErrorMsg());
                });
    }

    /**
     * Checks the entered password on the server and calls payNormal with isPay's payWay only when
     * data is true. The request is subscribed on the io scheduler and observed on the main thread
     * before RxLife binds it, so the toast and payNormal run on the UI thread.
     */
    public void matchPayPassword(String payPassword, int payWay) {
        RxHttp.postForm("/zwx-user/store/checkPayPassword")
                .add("payPassword", payPassword)
                .subscribeOn(Schedulers.io())
                .asObject(BaseBean2.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(this))
                .subscribe(baseBean -> {
                    // Only the code field is checked here; isData alone then chooses between
                    // paying and the wrong-password message.
                    if (baseBean.getCode()==200) {
                        if (baseBean.isData()) {
                            payNormal(payWay);
                        } else {
                            TShow.showShort("支付密码错误");
                            // Restores full window brightness after a wrong password.
                            AppUtil.backgroundAlpha(1.0f, PayOrdersActivity.this);
                        }
                    } else {
                        TShow.showShort(baseBean.getMsg());
                    }
                }, throwable -> {
                    // Errors here arrive as a plain Throwable, whose getMessage may be null.
                    TShow.showShort(throwable.getMessage());
                });
    }

    /**
     * Requests a signed order string from unifiedpay with channelCode alipay and an empty
     * configCode, then hands it to the Alipay SDK. The amount sent is the raw price extra string.
     */
    private void payAlipay() {
        RxHttp.postJson("/zwx-payment/unifiedpay/pay")
                .add("channelCode", "alipay")
                .add("channelTrxType","APP")
                .add("merchantOrderNum", getIntent().getStringExtra("orderId"))
                .add("paymentSubject", getIntent().getStringExtra("title"))
                .add("paymentAmount", getIntent().getStringExtra("price"))
                .add("configCode", "")
                .add("tradeType", getIntent().getStringExtra("type"))
                .asObject(AlipayBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        AppUtil.showLoadingDialog(PayOrdersActivity.this);
                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(alipayBean -> {
                    AppUtil.alertDialog.dismiss();
                    if (alipayBean.getCode()==200&&alipayBean.isSuccess()){
                        // orderInfo 来自服务端
                        String orderInfo = alipayBean.getData();
                        // PayTask.payV2 blocks until the payment UI finishes, so it runs on a new
                        // thread and posts its result map to mHandler with what set to
                        // SDK_PAY_FLAG.
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(PayOrdersActivity.this);
                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };

                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();

                    }else{
                        AppUtil.alertDialog.dismiss();
                        TShow.showShort(alipayBean.getMsg());
                    }
                }, (OnError) errorInfo -> {
                    AppUtil.alertDialog.dismiss();
                    TShow.showShort(errorInfo.getErrorMsg());
                });
    }

    /**
     * Sends the same unifiedpay request as payAlipay, except that channelCode comes from the
     * caller (wxpay from the confirm click) and configCode is the stored WECHAT_ID value.
     */
    private void payWebChat(String channelCode) {
        RxHttp.postJson("/zwx-payment/unifiedpay/pay")
                .add("channelCode", channelCode)
                .add("channelTrxType","APP")
                .add("merchantOrderNum", getIntent().getStringExtra("orderId"))
                .add("paymentSubject", getIntent().getStringExtra("title"))
                .add("paymentAmount", getIntent().getStringExtra("price"))
                .add("configCode", SPUtils.getString("WECHAT_ID"))
                .add("tradeType", getIntent().getStringExtra("type"))
                .asObject(WebChatPayBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        AppUtil.showLoadingDialog(PayOrdersActivity.this);
                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(webChatPayBean -> {
                    AppUtil.alertDialog.dismiss();
                    if (webChatPayBean.getCode()==200&&webChatPayBean.isSuccess()){
                        // Passes the seven returned signing fields to PayUtil; the callback ends
                        // here, and success is handled by the WxPayEvent subscription in
                        // initDisable.
                        PayUtil.getInstance(PayOrdersActivity.this).wxPay(webChatPayBean.getData().getAppid(), webChatPayBean.getData().getPartnerid(), webChatPayBean.getData().getPrepayid(), webChatPayBean.getData().getNoncestr(), webChatPayBean.getData().getTimestamp(), webChatPayBean.getData().getPackageX(), webChatPayBean.getData().getSign());
                    }else{
                        TShow.showShort(webChatPayBean.getMsg());
                    }
                }, (OnError) errorInfo -> {
                    AppUtil.alertDialog.dismiss();
                    TShow.showShort(errorInfo.getErrorMsg());
                });
    }

    /**
     * Last step of a balance payment, reached from matchPayPassword once the password is accepted:
     * charges orderId with the given payWay and type. No loading dialog is shown for this request.
     */
    private void payNormal(int payWay) {
        RxHttp.postJson("/zwx-payment/bizuserwallet/pay")
                .add("payWay", payWay)
                .add("orderId", getIntent().getStringExtra("orderId"))
                .add("tradeType", getIntent().getStringExtra("type"))
                .asObject(BaseBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(baseBean -> {
                    // Success follows the same steps as the Alipay and WeChat paths, posting
                    // RefreshMe for any subscriber before the success page opens.
                    if (baseBean.getCode()==200&&baseBean.isSuccess()){
                        //发送广播
                        RxBus.getDefault().post(new RefreshMe());
                        BaseActivity.start(PayOrdersActivity.this, PaySuccessActivity.class, getIntent().getStringExtra("price"));
                        finish();
                    }else{
                        TShow.showShort(baseBean.getMsg());
                    }
                }, (OnError) errorInfo -> {
                    TShow.showShort(errorInfo.getErrorMsg());
                });
    }

    /**
     * Stores the index in choose and checks exactly one box. A CheckBox toggles itself before its
     * click listener runs, so clicking the box that is already selected would uncheck it; setting
     * it back to true here keeps one box checked. An index outside 0 to 3 updates choose but
     * leaves the boxes as they are.
     */
    public void checkSelected(int i) {
        choose = i;
        switch (i) {
            case 1:
                cb_pay_order_zadou.setChecked(false);
                cb_pay_order_wallet.setChecked(true);
                cb_pay_order_webchat.setChecked(false);
                cb_pay_order_zfb.setChecked(false);
                break;
            case 2:
                cb_pay_order_zadou.setChecked(false);
                cb_pay_order_wallet.setChecked(false);
                cb_pay_order_webchat.setChecked(true);
                cb_pay_order_zfb.setChecked(false);
                break;
            case 3:
                cb_pay_order_zadou.setChecked(false);
                cb_pay_order_wallet.setChecked(false);
                cb_pay_order_webchat.setChecked(false);
                cb_pay_order_zfb.setChecked(true);
                break;
            case 0:
                cb_pay_order_zadou.setChecked(true);
                cb_pay_order_wallet.setChecked(false);
                cb_pay_order_webchat.setChecked(false);
                cb_pay_order_zfb.setChecked(false);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_orders;
    }

    @Override
    public void onBackPressed() {
        // super is never called, so the back key cannot finish the activity directly: it shows the
        // leave confirmation and does nothing while that popup is already showing. Leaving goes
        // through tv_dimiss.
        if (!popup_shop_name.isShowing()) {
            popup_shop_name.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            AppUtil.backgroundAlpha(0.3f, this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissing here also runs the popup's dismiss listener, restoring brightness before the
        // activity stops; the null check covers a stop before initPopup has run.
        if (popup_shop_name!=null) popup_shop_name.dismiss();
    }
}
