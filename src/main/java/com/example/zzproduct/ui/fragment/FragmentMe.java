/*
 * Shows the user's page: name, membership label, avatar, and two wallet figures, plus seven entry
 * buttons that open other screens. initView inflates the body, binds the views, routes the seven
 * buttons to onClick, and subscribes to RefreshMe on the RxBus so each RefreshMe event runs
 * getData again. getData fires two independent requests: one for profile info, which also caches
 * avatar, name and a VIP flag in SPUtils, and one for the wallet figures. Both deliver on the main
 * thread and are tied to the fragment's lifecycle through RxLife.
 */
package com.example.zzproduct.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.BaseFragment;
import com.example.zzproduct.R;
import com.example.zzproduct.api.ServerApi;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.app.Constant;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.BizuserwalletBean;
import com.example.zzproduct.data.bean.MyInfoBean;
import com.example.zzproduct.data.module.RefreshMe;
import com.example.zzproduct.ui.activity.Me.ActivityMyCoupont;
import com.example.zzproduct.ui.activity.Me.ActivityMyZaDou;
import com.example.zzproduct.ui.activity.Me.ActivityShopMessage;
import com.example.zzproduct.ui.activity.Me.ActivityVip;
import com.example.zzproduct.ui.activity.Me.ActivityZaDouRechage;
import com.example.zzproduct.ui.activity.Me.Password.ActivityGetCodePay;
import com.example.zzproduct.ui.activity.Order.OrdersActivity;
import com.example.zzproduct.utils.RxBus;
import com.example.zzproduct.utils.SPUtils;
import com.rxjava.rxlife.RxLife;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import rxhttp.wrapper.param.RxHttp;

/*
我的页面: 店铺, 咋豆和余额, 各入口; 收到 RefreshMe 时重新加载
 */
public class FragmentMe extends BaseFragment {
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_vip)
    TextView tv_vip;
    @BindView(R.id.tv_zadou)
    TextView tv_zadou;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_rechage)
    TextView tv_rechage;
    @BindView(R.id.tv_shop_message)
    TextView tv_shop_message;
    @BindView(R.id.tv_my_zadou)
    TextView tv_my_zadou;
    @BindView(R.id.tv_orders)
    TextView tv_orders;
    @BindView(R.id.tv_coupont)
    TextView tv_coupont;
    @BindView(R.id.tv_vip_center)
    TextView tv_vip_center;
    @BindView(R.id.tv_pay_password)
    TextView tv_pay_password;

    public static FragmentMe newInstance() {
        return new FragmentMe();
    }

    @Override
    public void initView() {
        setBodyView(R.layout.fragment_me);
        // Binding must come after setBodyView, because the views only exist once the body layout
        // is in the fragment view.
        ButterKnife.bind(this, getFragmentView());
        // The fragment itself is the click listener, so every view in this array must have a
        // matching case in onClick.
        for (View view : new View[]{tv_rechage, tv_shop_message, tv_my_zadou, tv_orders, tv_coupont, tv_vip_center, tv_pay_password}) {
            view.setOnClickListener(this);
        }
        // RxLife.asOnMain delivers each RefreshMe on the main thread and disposes the subscription
        // with the fragment. The empty error callback ignores errors from the bus.
        RxBus.getDefault().toObservable(RefreshMe.class).as(RxLife.asOnMain(this)).subscribe(o -> getData(), e -> {
        });
    }

    @Override
    public void getData() {
        // The profile and wallet requests run in parallel and fill separate views, so either one
        // can finish first.
        RxHttp.get(ServerApi.info_my)
                .asObject(MyInfoBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    // Profile fields are applied only when both code 200 and isSuccess hold; on
                    // other responses the views keep their previous text.
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        MyInfoBean.DataBean data = bean.getData();
                        SPUtils.put(Constant.HAS_VIP, data.getVip() == 1 ? "0" : "1");
                        SPUtils.put(Constant.AVATAR, data.getAvatar());
                        SPUtils.put(Constant.REAL_NAME, data.getRealName());
                        tv_name.setText(data.getRealName());
                        // vip 1 shows "VIP会员"; any other value shows "普通用户".
                        tv_vip.setText(data.getVip() == 1 ? "VIP会员" : "普通用户");
                        // Glide loads the avatar URL into iv_head and shows the default person
                        // icon if loading fails. with(this) ties the request to this fragment.
                        GlideApp.with(this).load(data.getAvatar()).error(R.mipmap.icon_default_person).into(iv_head);
                    }
                }, (OnError) errorInfo -> errorInfo.show());
        RxHttp.get(ServerApi.bizuserwallet)
                .asObject(BizuserwalletBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    // Wallet figures are divided by 100 for display. For example, peas 1250 shows
                    // "12.5" and amount 300 shows "3.0".
                    tv_zadou.setText(String.valueOf(bean.getData().getPeas() / 100.0));
                    tv_balance.setText(String.valueOf(bean.getData().getAmount() / 100.0));
                }, (OnError) errorInfo -> errorInfo.show());
    }

    @Override
    public List<BaseEntity> processData(Object data) {
        return null;
    }

    /**
     * Dispatches by the ids of the seven views registered in initView. tv_orders opens the order
     * list on tab 0, 全部.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rechage:
                BaseActivity.start(getActivity(), ActivityZaDouRechage.class);
                break;
            case R.id.tv_shop_message:
                ActivityShopMessage.start(getActivity());
                break;
            case R.id.tv_my_zadou:
                ActivityMyZaDou.start(getActivity());
                break;
            case R.id.tv_orders:
                OrdersActivity.start(getActivity(), 0);
                break;
            case R.id.tv_coupont:
                BaseActivity.start(getActivity(), ActivityMyCoupont.class);
                break;
            case R.id.tv_vip_center:
                ActivityVip.start(getActivity());
                break;
            case R.id.tv_pay_password:
                BaseActivity.start(getActivity(), ActivityGetCodePay.class);
                break;
        }
    }
}
