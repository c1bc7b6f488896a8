/*
 * Runs a recharge screen for 咋豆: it loads the wallet balance and the active recharge tiers, lets
 * the user pick a tier or type a custom amount, and pays through the wallet, WeChat or Alipay.
 * Submitting first creates a server order from the typed amount. The order id and amount in the
 * reply then go to the channel recorded in choose by checkSelected. Wallet payment first checks
 * that a pay password exists, then prompts for it and verifies it before paying. initData fills
 * list_over_amount and dataBeans, which the debounced amount listener reads to preview the
 * credited total and gift coupons.
 */
package com.example.zzproduct.ui.activity.Me;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.example.zzproduct.Adapter.meAdapter.AdapterRechage;
import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.data.PayResult;
import com.example.zzproduct.data.bean.AlipayBean;
import com.example.zzproduct.data.bean.BaseBean;
import com.example.zzproduct.data.bean.BaseBean2;
import com.example.zzproduct.data.bean.BizuserwalletBean;
import com.example.zzproduct.data.bean.RechageBean;
import com.example.zzproduct.data.bean.RechageOdersBean;
import com.example.zzproduct.data.bean.WebChatPayBean;
import com.example.zzproduct.data.module.RefreshMe;
import com.example.zzproduct.data.sent.WxPayEvent;
import com.example.zzproduct.ui.activity.Me.Password.ActivityGetCodePay;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.DecimalDigitsInputFilter;
import com.example.zzproduct.utils.PayUtil;
import com.example.zzproduct.utils.RxBus;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.views.PopEnterPassword2;
import com.example.zzproduct.views.RecyclerViewGridDecoration;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.rxjava.rxlife.RxLife;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

/**
 * Each path that completes a payment posts RefreshMe on RxBus and then finishes the screen: wallet
 * payment in payNormal, Alipay status 9000 in mHandler, and WxPayEvent in initDisable.
 */
public class ActivityZaDouRechage extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_wallet)
    TextView tv_wallet;

    @BindView(R.id.tv_service_phone)
    TextView tv_service_phone;

    @BindView(R.id.tv_charge_detail)
    TextView tv_charge_detail;

    /*当前咋豆数*/
    @BindView(R.id.tv_zadou)
    TextView tv_zadou;
    /*充值列表*/
    @BindView(R.id.rv_rechage)
    RecyclerView rv_rechage;

    /*自定义*/
    @BindView(R.id.rl_custom)
    RelativeLayout rl_custom;

    /*提交按钮*/
    @BindView(R.id.tv_commit_register)
    TextView tv_commit_register;

    /*钱包充值复选框*/
    @BindView(R.id.cb_pay_order_wallet)
    CheckBox cb_pay_order_wallet;

    /*微信*/
    @BindView(R.id.cb_pay_order_webchat)
    CheckBox cb_pay_order_webchat;

    /*支付宝*/
    @BindView(R.id.cb_pay_order_zfb)
    CheckBox cb_pay_order_zfb;

    /*自定义金额*/
    @BindView(R.id.et_rechage_amount)
    EditText et_rechage_amount;

    /**
     * Holds the BaseEntity rows built by processData; after tiers load, its last row wraps a null
     * and acts as the custom-amount entry.
     */
    private AdapterRechage adaper;

    /**
     * Stays null until the wallet detail request in initData returns; initData uses that null
     * check to choose between fetching and reading the Intent extra.
     */
    private BizuserwalletBean bizuserwalletBean = null;

    /**
     * Tier thresholds (over amounts), kept in descending order by handlerActive so the amount
     * listener meets the largest qualifying threshold first.
     */
    private List<Long> list_over_amount = new ArrayList<>();

    /**
     * Server tier list; initData appends a null to this same list object, so index i here lines up
     * with adapter position i, and the last index is the custom entry.
     */
    private List<RechageBean.DataBean> dataBeans = new ArrayList<>();


    /*0是钱包支付*/
    private int choose = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        tv_title.setText("咋豆充值");

        tv_service_phone.setText("联系热线：" + SPUtils.getString("SERVICE_PHONE"));

        // Two columns, so tiers appear in pairs, with the trailing custom entry taking the next
        // free cell.
        rv_rechage.setLayoutManager(new GridLayoutManager(getSupportActivity(), 2));

        adaper = new AdapterRechage(new ArrayList<>());

        // Adds the spacing decoration only once, so running initView again does not stack extra
        // spacing between cells.
        if (rv_rechage.getItemDecorationCount() == 0) {
            rv_rechage.addItemDecoration(new RecyclerViewGridDecoration(12));
        }
        rv_rechage.setAdapter(adaper);


        // Only taps on the tier cell's ll_rechage_parent change the selection; other child ids
        // fall through the switch.
        adaper.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.ll_rechage_parent:
                    setSelected(position);
                    break;
            }
        });
    }

    @Override
    public void initDisable() {
        // Each subscription is handed to addDisposable. The WxPayEvent one is where a WeChat
        // payment ends, because payWebChat only launches the payment and never finishes the screen
        // itself.
        addDisposable(
                RxBus.getDefault().toObservable(WxPayEvent.class).subscribe(bean -> {
                    TShow.showShort("充值成功");
                    RxBus.getDefault().post(new RefreshMe());
                    finish();
                }),

                RxView.clicks(iv_back)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> finish()),

                /*钱包选择*/
                RxView.clicks(cb_pay_order_wallet)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            // Button index 1 becomes choose 0 (wallet); checkSelected shifts each
                            // index down by one, so WeChat is 1 and Alipay is 2, matching the
                            // switch in createOrders.
                            checkSelected(1);

                        }),

                /*微信选择*/
                RxView.clicks(cb_pay_order_webchat)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            checkSelected(2);
                        }),

                /*支付宝选择*/
                RxView.clicks(cb_pay_order_zfb)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            checkSelected(3);
                        }),

                RxView.clicks(tv_commit_register)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {

                            // The blank check has to come first, because Double.valueOf throws on
                            // an empty string.
                            if (StringUtil.isBlank(et_rechage_amount.getText().toString())) {
                                TShow.showShort("金额不能为空");
                                return;
                            }

                            // Accepts any non-zero value up to 999999; "0" and "0.00" both parse
                            // to 0 and get the toast instead of an order.
                            if (Double.valueOf(et_rechage_amount.getText().toString()) != 0 && Double.valueOf(et_rechage_amount.getText().toString()) <= 999999) {
                                createOrders();

                            } else {
                                TShow.showShort("充值金额要大于0少于999999");
                            }

                        }),

                RxTextView.textChanges(et_rechage_amount)
                        .debounce(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(CharSequence::toString)
                        .subscribe(text -> {
                            // Without loaded tiers the adapter is empty, so no preview is shown
                            // and only the plain amount is submitted.
                            if (adaper.getData().size() != 0 && !StringUtil.isBlank(text)) {
                                BigDecimal enterMoney = new BigDecimal(text);

                                // Walks thresholds from largest to smallest. With [500, 200, 100]
                                // and an entry of 250, 500 hides the preview, then 200 qualifies
                                // and its tier is rendered.
                                for (int j = 0; j < list_over_amount.size(); j++) {
                                    if (enterMoney.compareTo(BigDecimal.valueOf(list_over_amount.get(j))) >= 0) {
                                        tv_charge_detail.setVisibility(View.VISIBLE);
                                        for (int i = 0; i < dataBeans.size(); i++) {
                                            if (dataBeans.get(i).getOverAmount() == list_over_amount.get(j)) {
                                                // Credited total is the entered amount plus the
                                                // tier's bonus amount; entering 250 on a tier whose
                                                // amount is 20 shows 实际到账:270元.
                                                BigDecimal total = enterMoney.add(BigDecimal.valueOf(dataBeans.get(i).getAmount()));
                                                StringBuffer sbf = new StringBuffer();
                                                sbf.append("实际到账:");
                                                sbf.append(total);
                                                sbf.append("元");
                                                // Each coupon in the tier adds ",送N张name", so two
                                                // coupons give two such segments after the total.
                                                if (dataBeans.get(i).getCouponLists().size() != 0) {
                                                    for (int k = 0; k < dataBeans.get(i).getCouponLists().size(); k++) {
                                                        sbf.append(",");
                                                        sbf.append("送");
                                                        sbf.append(dataBeans.get(i).getCouponLists().get(k).getNum());
                                                        sbf.append("张");
                                                        sbf.append(dataBeans.get(i).getCouponLists().get(k).getCouponName());
                                                    }
                                                }
                                                tv_charge_detail.setText(sbf.toString());
                                                // Returns after the first qualifying tier, so
                                                // smaller thresholds later in the list cannot
                                                // overwrite the text.
                                                return;
                                            }
                                        }
                                    } else {
                                        // Hides the preview for each threshold above the entry; a
                                        // later, smaller threshold that qualifies shows it again.
                                        tv_charge_detail.setVisibility(View.GONE);
                                    }
                                }

                            } else {
                                tv_charge_detail.setVisibility(View.GONE);
                            }
                        }, e -> TShow.showShort(e.getMessage()))

        );
        et_rechage_amount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        et_rechage_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the raw text at six characters, counting a dot and decimals: 1234567
                // becomes 123456, and 1234.56 becomes 1234.5.
                if (s.toString().length() > 6) {
                    TShow.showShort("充值金额要大于0少于999999");
                    s.delete(6, s.toString().length());
                }
            }
        });
    }


    private void createOrders() {
        // Sends the typed text as the amount. The id and amount that reach the payment step come
        // from the server reply, not from the field.
        RxHttp.postJson("/zwx-payment/bizstoredvalueorder/save")
                .add("amount", et_rechage_amount.getText().toString())
                .asObject(RechageOdersBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        // choose 0 goes to the wallet through the pay-password check, 1 to WeChat
                        // and 2 to Alipay; any other value does nothing with the new order.
                        switch (choose) {
                            case 0:
                                /*钱包支付*/
                                isPay(bean.getData().getId(), bean.getData().getAmount());
                                break;

                            case 1:
                                payWebChat(bean.getData().getId(), bean.getData().getAmount());
                                break;

                            case 2:
                                payAlipay(bean.getData().getId(), bean.getData().getAmount());
                                break;
                        }

                    } else {
                        TShow.showShort(bean.getMsg());
                    }

                }, (OnError) info -> {
                    TShow.showShort(info.getErrorMsg());
                });

    }


    //查询是否设置支付密码
    private void isPay(String oderId, String amount) {
        // Asks whether a pay password is set. The order already exists at this point, so both
        // branches leave it created but unpaid until payNormal succeeds.
        RxHttp.get("/zwx-user/store/payPasswordExit")
                .asObject(BaseBean2.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        if (bean.isData()) {
                            // The popup's yes callback passes the typed password, together with
                            // this order's id and amount, on to matchPayPassword.
                            PopEnterPassword2 password = new PopEnterPassword2(getSupportActivity());
                            password.setOnYesClickListener(new PopEnterPassword2.OnYesClickListener() {
                                @Override
                                public void onYesOnclick(String payPassword) {
                                    matchPayPassword(payPassword, oderId, amount);
                                }
                            });
                            password.showAtLocation(getWindow().getDecorView());

                        } else {
                            TShow.showShort("请先设置支付密码");
                            // With no pay password, the user is sent to set one and this payment
                            // attempt stops; submitting again later creates a new order.
                            start(getSupportActivity(), ActivityGetCodePay.class);
                        }

                    } else {
                        TShow.showShort(bean.getMsg());
                    }

                }, (OnError) info -> {
                    TShow.showShort(info.getErrorMsg());
                });

    }

    /*检测密码*/
    public void matchPayPassword(String mypassword, String orderId, String amount) {
        // Verifies the typed password with a form post on the io scheduler and delivers the reply
        // on the main thread.
        RxHttp.postForm("/zwx-user/store/checkPayPassword")
                .add("payPassword", mypassword)
                .subscribeOn(Schedulers.io())
                .asObject(BaseBean2.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    // Only the code is checked here; a true data flag means the password matched
                    // and the wallet payment proceeds.
                    if (bean.getCode() == 200) {
                        if (bean.isData()) {
                            payNormal(orderId, amount);
                        } else {
                            TShow.showShort("支付密码错误");
                        }
                    } else {
                        TShow.showShort(bean.getMsg());
                    }
                }, e -> TShow.showShort(e.getMessage()));
    }

    //支付宝支付
    private void payAlipay(String orderId, String amount) {
        // Requests an Alipay order string for the created order; configCode is sent empty for this
        // channel, unlike the WeChat request.
        RxHttp.postJson("/zwx-payment/unifiedpay/pay")
                .add("channelCode", "alipay")
                .add("channelTrxType", "APP")
                .add("merchantOrderNum", orderId)
                .add("paymentSubject", "咋豆充值")
                .add("paymentAmount", amount)
                .add("configCode", "")
                .add("tradeType", "PeasRecharge")

                .asObject(AlipayBean.class)
                .doOnSubscribe(disposable -> AppUtil.showLoadingDialog(ActivityZaDouRechage.this))
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    // The loading dialog opened in doOnSubscribe is dismissed before the reply is
                    // inspected, so it closes on both outcomes.
                    AppUtil.alertDialog.dismiss();

                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        String orderInfo = bean.getData();
                        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on its own
                        // thread. Its result map returns to the main thread through mHandler under
                        // SDK_PAY_FLAG.
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(ActivityZaDouRechage.this);
                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };

                        Thread payThread = new Thread(payRunnable);
                        payThread.start();

                    } else {
                        AppUtil.alertDialog.dismiss();
                        TShow.showShort(bean.getMsg());
                    }
                }, (OnError) info -> {
                    AppUtil.alertDialog.dismiss();
                    TShow.showShort(info.getErrorMsg());
                });
    }


    /*微信支付*/
    private void payWebChat(String orderId, String amount) {
        // Same unified pay endpoint as Alipay, but with wxpay and the WeChat id read from SPUtils
        // as configCode.
        RxHttp.postJson("/zwx-payment/unifiedpay/pay")//微信支付
                .add("channelCode", "wxpay")
                .add("channelTrxType", "APP")
                .add("merchantOrderNum", orderId)//商户订单号
                .add("paymentSubject", "咋豆充值")
                .add("paymentAmount", amount)
                .add("configCode", SPUtils.getString("WECHAT_ID"))//微信id
                .add("tradeType", "PeasRecharge")

                .asObject(WebChatPayBean.class)
                .doOnSubscribe(disposable -> AppUtil.showLoadingDialog(ActivityZaDouRechage.this))
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    AppUtil.alertDialog.dismiss();
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        // Passes the signed prepay fields straight to PayUtil; success then comes
                        // back as a WxPayEvent handled in initDisable.
                        PayUtil.getInstance(this).wxPay(
                                bean.getData().getAppid(),
                                bean.getData().getPartnerid(),
                                bean.getData().getPrepayid(),
                                bean.getData().getNoncestr(),
                                bean.getData().getTimestamp(),
                                bean.getData().getPackageX(),
                                bean.getData().getSign());


                    } else {
                        TShow.showShort(bean.getMsg());
                    }

                }, (OnError) info -> {
                    AppUtil.alertDialog.dismiss();
                    TShow.showShort(info.getErrorMsg());
                });
    }

    private void payNormal(String orderId, String amount) {
        // Pays the created order from the wallet once the password has been verified; payWay 2 and
        // tradeType PeasRecharge are sent as fixed values.
        RxHttp.postJson("/zwx-payment/bizuserwallet/pay")
                .add("payWay", 2)
                .add("orderId", orderId)
                .add("tradeType", "PeasRecharge")
                .asObject(BaseBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    // Success shows no toast: it only signals RefreshMe so listeners reload, then
                    // closes the screen.
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        RxBus.getDefault().post(new RefreshMe());
                        finish();
                    } else {
                        TShow.showShort(bean.getMsg());
                    }

                }, (OnError) info -> TShow.showShort(info.getErrorMsg()));

    }

    /**
     * Makes the three boxes behave as one radio group and records the channel in choose. Indexes
     * 1, 2 and 3 give choose 0, 1 and 2; any other value changes nothing.
     */
    public void checkSelected(int checked) {
        switch (checked) {
            case 1:
                choose = 0;
                cb_pay_order_wallet.setChecked(true);
                cb_pay_order_webchat.setChecked(false);
                cb_pay_order_zfb.setChecked(false);
                break;

            case 2:
                choose = 1;
                cb_pay_order_wallet.setChecked(false);
                cb_pay_order_webchat.setChecked(true);
                cb_pay_order_zfb.setChecked(false);
                break;

            case 3:
                choose = 2;
                cb_pay_order_wallet.setChecked(false);
                cb_pay_order_webchat.setChecked(false);
                cb_pay_order_zfb.setChecked(true);
                break;

        }
    }

    @Override
    public void initData() {
        super.initData();

        // The field starts null, so this request runs on a first call; the else branch runs only
        // when an earlier call has already stored a bean.
        if (bizuserwalletBean == null) {
            RxHttp.get("/zwx-payment/bizuserwallet/app/detail")
                    .asObject(BizuserwalletBean.class)
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                        }
                    })
                    .as(RxLife.asOnMain(this))// 管理生命周期
                    .subscribe(bizuserwalletBean -> {
                        this.bizuserwalletBean = bizuserwalletBean;
                        // Values are stored in hundredths and divided by 100.0 for display, so
                        // 12345 shows 123.45; zero shows "0" rather than "0.0".
                        tv_zadou.setText(bizuserwalletBean.getData().getPeas() == 0 ? "0" : String.valueOf((bizuserwalletBean.getData().getPeas() / 100.0)));
                        tv_wallet.setText("当前余额：" + (bizuserwalletBean.getData().getAmount() == 0 ? "0" : String.valueOf((bizuserwalletBean.getData().getAmount() / 100.0))));
                    }, (OnError) info -> {
                        TShow.showShort(info.getErrorMsg());
                    });
        } else {
            // Replaces the stored bean with the Intent's "data" extra and repeats the same display
            // formatting.
            bizuserwalletBean = (BizuserwalletBean) getIntent().getSerializableExtra("data");
            tv_zadou.setText(bizuserwalletBean.getData().getPeas() == 0 ? "0" : String.valueOf((bizuserwalletBean.getData().getPeas() / 100.0)));
            tv_wallet.setText("当前余额：" + (bizuserwalletBean.getData().getAmount() == 0 ? "0" : String.valueOf((bizuserwalletBean.getData().getAmount() / 100.0))));
        }

        // Loads the active tiers; the reply drives the grid, the thresholds and the initial
        // amount.
        RxHttp.get("/zwx-payment/bizstoredvaluemanagement/app/active")
                .asObject(RechageBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .as(RxLife.asOnMain(this))// 管理生命周期
                .subscribe(bean -> {
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        if (bean.getData().size() != 0) {
                            dataBeans = bean.getData();
                            // handlerActive runs before the null is appended, so the threshold
                            // array is built only from real tiers.
                            handlerActive(bean.getData());
                            // The appended null becomes the last adapter row, which setSelected
                            // treats as the custom-amount entry. Because dataBeans is this same
                            // list, it gains the null too.
                            bean.getData().add(null);
                            adaper.setNewData(processData(bean));
                            // Pre-fills the field with the first tier's over amount, which matches
                            // the row processData marks as checked and feeds the preview listener.
                            et_rechage_amount.setText(bean.getData().get(0).getOverAmount().toString());
                        } else {
                            // With no tiers, only the custom amount field is shown; the adapter
                            // stays empty, so the listener never shows a preview.
                            rl_custom.setVisibility(View.VISIBLE);
                            tv_charge_detail.setVisibility(View.GONE);
                        }
                    } else {
                        TShow.showShort(bean.getMsg());

                    }
                }, (OnError) info -> {
                    TShow.showShort(info.getErrorMsg());
                });

    }


    /*处理充值档位*/
    private void handlerActive(List<RechageBean.DataBean> beans) {
        // Hides the custom field and the preview while tiers exist; they appear again through
        // setSelected or the amount listener.
        rl_custom.setVisibility(View.GONE);
        tv_charge_detail.setVisibility(View.GONE);
        //获取满多少钱
        Long[] over_amounts = new Long[beans.size()];
        for (int i = 0; i < beans.size(); i++) {
            over_amounts[i] = beans.get(i).getOverAmount();
        }

        // Sorts ascending, and the loop below copies the values back in reverse. For example,
        // [100, 500, 200] ends up as [500, 200, 100] in list_over_amount.
        Arrays.sort(over_amounts);

        list_over_amount.clear();

        /*按倒序存放数据*/
        for (int i = over_amounts.length - 1; i >= 0; i--) {
            list_over_amount.add(over_amounts[i]);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_za_dou_rechage;
    }

    /**
     * Tags Alipay result messages so handleMessage can tell them apart from any other message.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created during field initialisation on the main thread, so it uses the main looper. This
     * lets the Alipay worker thread hand results back for UI updates.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Wraps the raw result map from payV2 so its status can be read.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                        // Status 9000 refreshes listeners, shows the result and closes; the code
                        // treats 6001 as cancellation, and any other status only shows the result.
                        RxBus.getDefault().post(new RefreshMe());
                        TShow.showShort(payResult.toString());
                        finish();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        TShow.showShort("已取消支付");
                    } else {
                        TShow.showShort(payResult.toString());
                    }

                    break;
                }

                default:
                    break;
            }
        }

    };


    //处理数据
    private List<BaseEntity> processData(Object o) {

        // Expects a RechageBean despite the Object parameter; the list already includes the
        // trailing null added in initData.
        List<RechageBean.DataBean> beans = ((RechageBean) o).getData();

        List<BaseEntity> list = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {

            // Every row, including the null custom entry, uses item type 1 and wraps the tier
            // object itself.
            BaseEntity baseEntity = new BaseEntity<>(1, beans.get(i));
            // Only the first row starts checked, matching the amount pre-filled in initData.
            if (i == 0) {
                baseEntity.setCheck(true);
            } else {
                baseEntity.setCheck(false);
            }

            list.add(baseEntity);
        }
        return list;
    }

    //刷新子条目
    public void setSelected(int position) {
        // Clears every check, then marks the tapped row, so exactly one row is checked after a
        // tap.
        List<BaseEntity> beans = adaper.getData();

        //将所有的状态改为false
        for (BaseEntity b : beans) {
            b.setCheck(false);
        }

        //将点击的状态改为true   刷新整个item
        beans.get(position).setCheck(true);
        //最后一个条目为自定义金额
        if (position == beans.size() - 1) {
            // Tapping the last row opens the custom field, hides the preview and empties the
            // amount so the user types their own.
            rl_custom.setVisibility(View.VISIBLE);
            tv_charge_detail.setVisibility(View.GONE);
            et_rechage_amount.setText("");
        } else {
            // A tier row puts its over amount in the field, which triggers the preview listener.
            // This uses dataBeans because its indexes match adapter positions.
            et_rechage_amount.setText(dataBeans.get(position).getOverAmount().toString());
            rl_custom.setVisibility(View.GONE);
        }
        // Resets the adapter with its own list so every row redraws with the new checked state.
        adaper.setNewData(adaper.getData());
    }
}
