/*
 * Hosts the four main tabs in one container: all fragments are created hidden in initView, and
 * checking a radio button shows the fragment at that button's child index. The tab can come from
 * the launching intent or an EventBus event, and a skipLocation extra is passed to
 * NewHomePageAdapter's routing.
 */
package com.example.zzproduct;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.zzproduct.Adapter.homepageAdapter.NewHomePageAdapter;
import com.example.zzproduct.data.sent.EventMainCurrent;
import com.example.zzproduct.ui.fragment.FragmentHomePage;
import com.example.zzproduct.ui.fragment.FragmentShopCart;
import com.example.zzproduct.ui.fragment.FragmentMe;
import com.example.zzproduct.ui.fragment.FragmentSort;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import butterknife.BindView;

/**
 * Desc 主页: 首页, 分类, 购物车, 我的; 四个页面启动时都加入, 切换时显示/隐藏
 */
public class MainActivity extends BaseFragmentActivity {
    @BindView(R.id.rg_main)
    RadioGroup rg_main;
    /**
     * Indexed by tab number as createFragment maps it; showTab reaches them by the checked radio
     * button's child index.
     */
    private Fragment[] fragments = new Fragment[4];
    /**
     * -1 means nothing is shown yet, so the first showTab only has to show.
     */
    private int current = -1;

    public static void start(Context context, int tab) {
        start(context, tab, null, null);
    }

    public static void start(Context context, int tab, String skipLocation, String skipValue) {
        Intent intent = new Intent(context, MainActivity.class)
                .putExtra("tab", tab)
                .putExtra("skipLocation", skipLocation)
                .putExtra("skipValue", skipValue);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = createFragment(i);
            // Added hidden in a single transaction; only showTab ever makes one visible.
            transaction.add(R.id.fl_main, fragments[i]).hide(fragments[i]);
        }
        transaction.commitAllowingStateLoss();
        // The listener is set here, before initData checks the starting button, so that first
        // check already runs showTab.
        rg_main.setOnCheckedChangeListener((group, checkedId) -> showTab(group.indexOfChild(group.findViewById(checkedId))));
    }

    @Override
    public void initData() {
        super.initData();
        ((RadioButton) rg_main.getChildAt(getIntent().getIntExtra("tab", 0))).setChecked(true);
        String skipLocation = getIntent().getStringExtra("skipLocation");
        if (skipLocation != null) {
            // 开屏广告: 按首页的跳转事件打开; 适配器挂到列表上才有 mContext
            NewHomePageAdapter router = new NewHomePageAdapter(this, new ArrayList<>());
            new RecyclerView(this).setAdapter(router);
            router.LaunchAction(skipLocation, getIntent().getStringExtra("skipValue"), "");
            // Removing the extra stops a repeated initData on the same intent from launching the
            // jump again.
            getIntent().removeExtra("skipLocation");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent first makes initData read the new tab and skip extras.
        setIntent(intent);
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainCurrent(EventMainCurrent event) {
        ((RadioButton) rg_main.getChildAt(event.getCurrent())).setChecked(true);
    }

    private Fragment createFragment(int tab) {
        switch (tab) {
            case 1: return FragmentSort.newInstance();
            case 0: return FragmentHomePage.newInstance();
            case 2: return FragmentShopCart.newInstance();
            case 3:
                return FragmentMe.newInstance();
            default:
                return new Fragment();
        }
    }

    /**
     * Hides the previous tab and shows the new one in one transaction; for example, going from 0
     * to 2 hides fragments[0], shows fragments[2], then records 2 as current.
     */
    private void showTab(int tab) {
        if (tab == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        transaction.show(fragments[tab]).commitAllowingStateLoss();
        current = tab;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in initView so the bus does not keep a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
