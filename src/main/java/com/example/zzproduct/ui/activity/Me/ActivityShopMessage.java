/*
 * Shows a store's profile (header image, id, name, categories, contact, region, address,
 * introduction and up to four photos) and lets the user edit each part. initData fetches the store
 * detail for the saved USER_ID, keeps it in dataBean and fills the views through setData. The text
 * rows share one popup whose meaning is picked by type: the TextWatcher caps its length, the save
 * button validates it, and changeEditext sends one key through ChangeData. Image taps record a
 * slot in pos_img before opening the camera or gallery, and an EventImage received on the EventBus
 * is then saved under the key that pos_img selects. Every successful update calls initData again
 * to reload the page.
 */
package com.example.zzproduct.ui.activity.Me;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.RegisterBean;
import com.example.zzproduct.data.bean.StoreDetailBean;
import com.example.zzproduct.data.module.MapSearch;
import com.example.zzproduct.data.module.RefreshMe;
import com.example.zzproduct.data.sent.EventImage;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.RxBus;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.utils.UploadImage;
import com.example.zzproduct.utils.ValidatorUtil;
import com.example.zzproduct.views.BottomMenuDialog;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

public class ActivityShopMessage extends BaseActivity {

    /**
     * Package-private, like the other view fields below, so ActivityShopMessage$$ViewBinder can
     * assign them in bind and null them in unbind.
     */
    ImageView iv_left;

    TextView tv_title;

    ImageView iv_account_header;

    TextView tv_store_id;

    TextView tv_store_name;

    RelativeLayout rl_category;

    TextView tv_categoryNames;

    TextView tv_phone;

    RelativeLayout rl_contacts;
    TextView tv_contacts;

    TextView tv_location;

    TextView tv_location_detail;

    RelativeLayout rl_shop_name;

    RelativeLayout rl_shop_phone;

    RelativeLayout rl_location;

    RelativeLayout rl_address;

    RelativeLayout rl_recomment;

    TextView tv_recomment;

    LinearLayout ll_shop_pic;

    ImageView iv_item_img;

    ImageView iv_item_img1;

    ImageView iv_item_img2;

    ImageView iv_item_img3;

    /**
     * Gallery picker settings built in initConfig. A tap handler only uses them after a permission
     * check.
     */
    ISListConfig config;

    /**
     * Camera capture settings built in initConfig, with the same 1:1 crop as the gallery config.
     */
    ISCameraConfig config_camera;

    private static final int REQUEST_LIST_CODE = 1;//图库选图的请求码
    /**
     * Request code for the camera. onActivityResult reads its reply as a single string extra named
     * "result".
     */
    private static final int REQUEST_CAMAR_CODE = 2;

    /**
     * Shared by every image tap. Each tap builds a new dialog, and because the menu listeners read
     * this field, they dismiss whichever dialog was built last.
     */
    BottomMenuDialog dialog;

    /**
     * Menu labels for the camera option and the gallery option.
     */
    private static final String MENU1 = "相机";
    private static final String MENU2 = "图库";

    private PopupWindow popup_shop_name;//门店名Popup
    private EditText et_popu;
    /**
     * Views inside the popup, found in initPopup. initDisable dereferences them, so initPopup must
     * run first.
     */
    private TextView tv_dimiss, tv_save, tv_popu_title, tv_popu_label;

    /**
     * Picture slot for the next uploaded image: 0 is the header, and 1 to 4 are the store photos.
     * onMessageEvent reads it to choose the server key.
     */
    int  pos_img = 0;

    /**
     * Stays null until the detail request succeeds. Until then, every click handler that reads it
     * returns at once, so those rows only work after initData has filled it.
     */
    private StoreDetailBean.DataBean dataBean = null;

    /**
     * The field the shared popup is editing: 0 store name, 1 phone, 2 detailed address, 3
     * introduction, 4 contact name. It selects the length cap in EditChangedListener, the check in
     * the save handler and the key in changeEditext.
     */
    private int type = 0;

    /**
     * Replaced by the map result in onActivityResult. getRegionStr reads the region names from it.
     */
    private MapSearch mapSearch = new MapSearch();

    //启动页面方法
    public static void start(Context context) {
        // No extras are passed, because the page loads everything itself from the saved USER_ID.
        Intent intent = new Intent(context, ActivityShopMessage.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is what lets onMessageEvent receive EventImage. It is paired with
        // unregister in onDestroy so the finished activity stops receiving events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initDisable() {
        // throttleFirst keeps the first tap and drops further taps for one second. Every click
        // stream in this method uses it so a double tap cannot run a handler twice.
        Disposable subscribe = RxView.clicks(iv_left).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            finish();
        });

        // The ensure transformer requests both permissions on each tap and emits true only when
        // both are granted. Otherwise the else branch shows a toast.
        Disposable subscribe1 = RxView.clicks(iv_account_header).throttleFirst(1, TimeUnit.SECONDS)
                .compose(new RxPermissions(this)
                        .ensure(Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE))
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        // pos_img is set inside each menu listener, just before the picker is
                        // launched, so it holds the slot of the tap that led to the upload.
                        dialog = new BottomMenuDialog.Builder(ActivityShopMessage.this)
                                .setTitle("")
                                .addMenu(MENU1, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        pos_img = 0;
                                        ISNav.getInstance().toCameraActivity(ActivityShopMessage.this, config_camera, REQUEST_CAMAR_CODE);
                                    }
                                })
                                .addMenu(MENU2, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        pos_img = 0;
                                        ISNav.getInstance().toListActivity(ActivityShopMessage.this, config, REQUEST_LIST_CODE);
                                    }
                                }).create();
                        dialog.show();
                    } else {
                        Toast.makeText(ActivityShopMessage.this, "请先开启权限", Toast.LENGTH_SHORT).show();
                    }
                });

        // Same flow as the header tap, but pos_img 1, so the upload is saved as storePhoto1.
        Disposable subscribe2 = RxView.clicks(iv_item_img).throttleFirst(1, TimeUnit.SECONDS)
                .compose(new RxPermissions(this)
                        .ensure(Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE))
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        dialog = new BottomMenuDialog.Builder(ActivityShopMessage.this)
                                .setTitle("")
                                .addMenu(MENU1, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        pos_img = 1;
                                        ISNav.getInstance().toCameraActivity(ActivityShopMessage.this, config_camera, REQUEST_CAMAR_CODE);
                                    }
                                })
                                .addMenu(MENU2, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        pos_img = 1;
                                        ISNav.getInstance().toListActivity(ActivityShopMessage.this, config, REQUEST_LIST_CODE);
                                    }
                                }).create();
                        dialog.show();
                    } else {
                        Toast.makeText(ActivityShopMessage.this, "请先开启权限", Toast.LENGTH_SHORT).show();
                    }
                });


        // Same flow, slot 2, which is saved as storePhoto2.
        Disposable subscribe3 = RxView.clicks(iv_item_img1).throttleFirst(1, TimeUnit.SECONDS)
                .compose(new RxPermissions(this)
                        .ensure(Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE))
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        dialog = new BottomMenuDialog.Builder(ActivityShopMessage.this)
                                .setTitle("")
                                .addMenu(MENU1, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        pos_img = 2;
                                        ISNav.getInstance().toCameraActivity(ActivityShopMessage.this, config_camera, REQUEST_CAMAR_CODE);
                                    }
                                })
                                .addMenu(MENU2, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        pos_img = 2;
                                        ISNav.getInstance().toListActivity(ActivityShopMessage.this, config, REQUEST_LIST_CODE);
                                    }
                                }).create();
                        dialog.show();
                    } else {
                        Toast.makeText(ActivityShopMessage.this, "请先开启权限", Toast.LENGTH_SHORT).show();
                    }
                });


        // Same flow, slot 3, which is saved as storePhoto3.
        Disposable subscribe4 = RxView.clicks(iv_item_img2).throttleFirst(1, TimeUnit.SECONDS)
                .compose(new RxPermissions(this)
                        .ensure(Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE))
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        dialog = new BottomMenuDialog.Builder(ActivityShopMessage.this)
                                .setTitle("")
                                .addMenu(MENU1, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        pos_img = 3;
                                        ISNav.getInstance().toCameraActivity(ActivityShopMessage.this, config_camera, REQUEST_CAMAR_CODE);
                                    }
                                })
                                .addMenu(MENU2, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        pos_img = 3;
                                        ISNav.getInstance().toListActivity(ActivityShopMessage.this, config, REQUEST_LIST_CODE);
                                    }
                                }).create();
                        dialog.show();
                    } else {
                        Toast.makeText(ActivityShopMessage.this, "请先开启权限", Toast.LENGTH_SHORT).show();
                    }
                });

        // Same flow, slot 4, which is saved as storePhoto4.
        Disposable subscribe5 = RxView.clicks(iv_item_img3).throttleFirst(1, TimeUnit.SECONDS)
                .compose(new RxPermissions(this)
                        .ensure(Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE))
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        dialog = new BottomMenuDialog.Builder(ActivityShopMessage.this)
                                .setTitle("")
                                .addMenu(MENU1, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        pos_img = 4;
                                        ISNav.getInstance().toCameraActivity(ActivityShopMessage.this, config_camera, REQUEST_CAMAR_CODE);
                                    }
                                })
                                .addMenu(MENU2, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        pos_img = 4;
                                        ISNav.getInstance().toListActivity(ActivityShopMessage.this, config, REQUEST_LIST_CODE);
                                    }
                                }).create();
                        dialog.show();
                    } else {
                        Toast.makeText(ActivityShopMessage.this, "请先开启权限", Toast.LENGTH_SHORT).show();
                    }
                });


        // Passes the current category id and names so CategoryActivity can start from the store's
        // present choice.
        Disposable subscribe6 = RxView.clicks(rl_category).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            if (dataBean == null) return;
            CategoryActivity.launch(this,dataBean.getCategoryId(),dataBean.getCategoryNames());
        });
        // type is set before et_popu.setText because setText fires afterTextChanged, which caps
        // length by type. For example, after editing an introduction, a stored name of 30
        // characters is cut to 20 here because type is already 0.
        Disposable subscribe7 = RxView.clicks(rl_shop_name).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            if (dataBean == null) return;
            type = 0;
            tv_popu_title.setText("请输入店铺名称");
            tv_popu_label.setVisibility(View.VISIBLE);
            et_popu.setText(dataBean.getStoreName());
            popup_shop_name.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            // Dims the window behind the popup. The popup's dismiss listener restores alpha 1.
            AppUtil.backgroundAlpha(0.3f, this);
        });
        // The same popup is reused for the phone, with type 1 giving an 11-character cap and a
        // mobile-number check on save.
        Disposable subscribe8 = RxView.clicks(rl_shop_phone).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            if (dataBean == null) return;
            type = 1;
            tv_popu_title.setText("请输入联系方式");
            tv_popu_label.setVisibility(View.GONE);
            et_popu.setText(dataBean.getLinkPhone());
            popup_shop_name.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            AppUtil.backgroundAlpha(0.3f, this);
        });
        // Contact name, type 4: capped at 10 characters while typing and required to be at least 3
        // on save.
        Disposable subscribe9 = RxView.clicks(rl_contacts).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            if (dataBean == null) return;
            type = 4;
            tv_popu_title.setText("请输入联系人名称");
            tv_popu_label.setVisibility(View.GONE);
            et_popu.setText(dataBean.getLinkName());
            popup_shop_name.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            AppUtil.backgroundAlpha(0.3f, this);
        });
        // Detailed address, type 2: capped at 50 characters and not checked further on save.
        Disposable subscribe10 = RxView.clicks(rl_address).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            if (dataBean == null) return;
            type = 2;
            tv_popu_title.setText("请输入详细地址");
            tv_popu_label.setVisibility(View.GONE);
            et_popu.setText(dataBean.getDetailedAddress());
            popup_shop_name.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            AppUtil.backgroundAlpha(0.3f, this);
        });
        // Store introduction, type 3: capped at 50 characters and required to be at least 10 after
        // trimming on save.
        Disposable subscribe11 = RxView.clicks(rl_recomment).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            if (dataBean == null) return;
            type = 3;
            tv_popu_title.setText("请输入店铺介绍");
            tv_popu_label.setVisibility(View.GONE);
            et_popu.setText(dataBean.getStoreInfo());
            popup_shop_name.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            AppUtil.backgroundAlpha(0.3f, this);
        });

        // An empty lat or lng string becomes 0. Any other value goes through Double.valueOf, which
        // throws NumberFormatException for text that is not a number.
        Disposable subscribe12 = RxView.clicks(rl_location).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            if (dataBean == null) return;
            MapActivity.launch(this, dataBean.getLat().equals("")? 0 :Double.valueOf(dataBean.getLat()),
                    dataBean.getLng().equals("")? 0 :Double.valueOf(dataBean.getLng()),
                    dataBean.getDetailedAddress(),dataBean.getCityName());
        });
        Disposable subscribe13 = RxView.clicks(tv_dimiss).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // Dismissing fires the popup's OnDismissListener, which undoes the dimming.
            popup_shop_name.dismiss();
        });
        // Each check applies only to its own type and returns while leaving the popup open. For
        // example, with type 4 and input "  ab  ", the trimmed length is 2, so the save is
        // refused.
        Disposable subscribe14 = RxView.clicks(tv_save).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            if (type == 0 && StringUtil.isBlank(et_popu.getText().toString())) {
                TShow.showShort("店铺名称不能为空");
                return;
            }
            if (type == 1 && !ValidatorUtil.isMobile(et_popu.getText().toString().trim())) {
                TShow.showShort("请输入正确的手机号码");
                return;
            }
            if (type == 3 && et_popu.getText().toString().trim().length() < 10) {
                TShow.showShort("店铺名介绍最少4个字符");
                return;
            }
            if (type == 4 && et_popu.getText().toString().trim().length() < 3) {
                TShow.showShort("联系人名称最少3个字符");
                return;
            }
            // The popup closes before the request is sent, so a failed update shows only a toast.
            popup_shop_name.dismiss();
            changeEditext();
        });

        // Added once, so one watcher serves every type the popup is reused for.
        et_popu.addTextChangedListener(new EditChangedListener());

        // All 15 click subscriptions are handed to the base class through addDisposable.
        addDisposable(subscribe,
                subscribe1,
                subscribe2,
                subscribe3,
                subscribe4,
                subscribe5,
                subscribe6,
                subscribe7,
                subscribe8,
                subscribe9,
                subscribe10,
                subscribe11,
                subscribe12,
                subscribe13,
                subscribe14);
    }


    /**
     * Enforces a maximum length per type by deleting the overflow after each edit and moving the
     * cursor to the end. Lengths are String.length, which counts UTF-16 chars.
     */
    private class EditChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            // Example: pasting 25 characters with type 0 gives delete(20, 25), which leaves 20
            // characters. The delete calls this method again, where 20 is not over the limit, so
            // the recursion stops there.
            if (type == 0 && s.toString().length() > 20) {
                TShow.showShort("店铺名称不能超过20个字符");

                s.delete(20, s.toString().length());
                et_popu.setSelection(s.toString().length());
            }else if (type == 1 && s.toString().length() > 11) {
                // The phone field is cut to 11 characters with no toast.
                s.delete(11, s.toString().length());
                et_popu.setSelection(s.toString().length());
            } else if (type == 2 && s.toString().length() > 50) {
                TShow.showShort("详细地址不能超过50个字符");

                s.delete(50, s.toString().length());
                et_popu.setSelection(s.toString().length());
            } else if (type == 3 && s.toString().length() > 50) {
                TShow.showShort("店铺介绍不能超过50个字符");

                s.delete(50, s.toString().length());
                et_popu.setSelection(s.toString().length());
            } else if (type == 4 && s.toString().length() > 10) {
                TShow.showShort("联系人名称不能超过10个字符");

                s.delete(10, s.toString().length());
                et_popu.setSelection(s.toString().length());
            }
        }

    }

    private void changeEditext() {
        // Only types 0 to 4 send anything. The entered text is trimmed before it is sent.
        switch (type) {
            case 0://名称
                ChangeData("storeName", et_popu.getText().toString().trim());
                break;
            case 1://联系方式
                // Repeats the mobile check the save handler already made, so this request only
                // ever carries a number that passed ValidatorUtil.isMobile.
                if (ValidatorUtil.isMobile(et_popu.getText().toString().trim())) {
                    ChangeData("linkPhone", et_popu.getText().toString().trim());
                } else {
                    TShow.showShort("请输入正确的手机号码");
                }
                break;
            case 2://详细地址
                ChangeData("detailedAddress", et_popu.getText().toString().trim());
                break;
            case 3://店铺介绍
                ChangeData("storeInfo", et_popu.getText().toString().trim());
                break;
            case 4://联系人
                ChangeData("linkName", et_popu.getText().toString().trim());
                break;
        }
    }


    @Override
    public void initView() {
        tv_title.setText("店铺名片");
        initConfig();
        initPopup();
    }

    @Override
    public void initData() {
        super.initData();

        // The store is looked up by the saved USER_ID. On a non-200 or unsuccessful reply, or a
        // failed request, only the message is shown and dataBean keeps its previous value.
        RxHttp.get("/zwx-user/store/storeDetail")
                .add("id", SPUtils.getString("USER_ID"))
                .asObject(StoreDetailBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The loading dialog opens on subscription and is closed in both the
                        // success handler and the error handler.
                        AppUtil.showLoadingDialog(ActivityShopMessage.this);
                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    AppUtil.dismissLoadingDialog();
                    if (response.getCode() == 200 && response.isSuccess()) {
                        //获取成功
                        dataBean = response.getData();
                        setData(response.getData());
                    } else {
                        //获取失败
                        TShow.showShort(response.getMsg());
                    }
                }, throwable -> {
                    AppUtil.dismissLoadingDialog();
                    TShow.showShort(throwable.getMessage());
                });
    }

    /**
     * Expects a non-null data with a non-null category list and photo strings, because it calls
     * methods on them without checks.
     */
    private void setData(StoreDetailBean.DataBean data) {

        // Rounded corners of radius 6, the same as setImage. Only the header falls back to
        // icon_default_person on a load error.
        RequestOptions cropOptions = RequestOptions.bitmapTransform(new RoundedCorners(6));
        GlideApp.with(this)
                .load(data.getStoreImgs())
                .error(R.mipmap.icon_default_person)
                .apply(cropOptions)
                .into(iv_account_header);

        tv_store_id.setText(data.getId());
        tv_store_name.setText(data.getStoreName());

        // Blank category names are skipped. A comma is not added after the last index, and one
        // left at the end by a blank last entry is dropped, for example "A,B" for ["A","B",""].
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < data.getCategoryNames().size(); i++) {

            if (!StringUtil.isBlank(data.getCategoryNames().get(i))) {
                if (i == data.getCategoryNames().size() - 1) {
                    sb.append(data.getCategoryNames().get(i));
                } else {
                    sb.append(data.getCategoryNames().get(i));
                    sb.append(",");
                }
            }

        }
        if (sb.toString().endsWith(",")) sb.deleteCharAt(sb.length() - 1);

        tv_categoryNames.setText(sb.toString());
        tv_phone.setText(data.getLinkPhone());
        tv_contacts.setText(data.getLinkName());
        tv_location.setText(data.getProvinceName() + data.getCityName() + data.getAreaName());
        tv_location_detail.setText(data.getDetailedAddress());
        tv_recomment.setText(data.getStoreInfo());

        // Shows one more slot than there are filled photos, with a maximum of 4, so the extra slot
        // can be tapped to add a photo. For example, photo1 "a" and photo2 "" gives
        // VisibleImage(1): slot 0 shows "a" and slot 1 is left as the add tile. Photos are read in
        // order, so a gap stops the count.
        if (data.getStorePhoto1().equals("")) {
            VisibleImage(0);
        } else if (data.getStorePhoto2().equals("")) {
            VisibleImage(1);
            setImage(iv_item_img, data.getStorePhoto1());
        } else if (data.getStorePhoto3().equals("")) {
            VisibleImage(2);
            setImage(iv_item_img, data.getStorePhoto1());
            setImage(iv_item_img1, data.getStorePhoto2());
        } else {
            VisibleImage(3);
            setImage(iv_item_img, data.getStorePhoto1());
            setImage(iv_item_img1, data.getStorePhoto2());
            setImage(iv_item_img2, data.getStorePhoto3());
            // With three photos, all four slots are visible and iv_item_img3 stays unloaded unless
            // photo4 is set.
            if (!data.getStorePhoto4().equals("")) {
                setImage(iv_item_img3, data.getStorePhoto4());
            }
        }

    }

    /**
     * Loads path into iv with rounded corners and no error placeholder.
     */
    public void setImage(ImageView iv, String path) {
        RequestOptions cropOptions = RequestOptions.bitmapTransform(new RoundedCorners(6));

        GlideApp.with(ActivityShopMessage.this)
                .load(path)
                .apply(cropOptions)
                .into(iv);
    }

    /**
     * i is the index of the last visible slot: slots 0 to i are shown and the rest are hidden. Any
     * value outside 0 to 3 leaves visibility as it is.
     */
    public void VisibleImage(int i) {
        switch (i) {
            case 0:
                iv_item_img.setVisibility(View.VISIBLE);
                iv_item_img1.setVisibility(View.GONE);
                iv_item_img2.setVisibility(View.GONE);
                iv_item_img3.setVisibility(View.GONE);
                break;
            case 1:
                iv_item_img.setVisibility(View.VISIBLE);
                iv_item_img1.setVisibility(View.VISIBLE);
                iv_item_img2.setVisibility(View.GONE);
                iv_item_img3.setVisibility(View.GONE);
                break;
            case 2:
                iv_item_img.setVisibility(View.VISIBLE);
                iv_item_img1.setVisibility(View.VISIBLE);
                iv_item_img2.setVisibility(View.VISIBLE);
                iv_item_img3.setVisibility(View.GONE);
                break;
            case 3:
                iv_item_img.setVisibility(View.VISIBLE);
                iv_item_img1.setVisibility(View.VISIBLE);
                iv_item_img2.setVisibility(View.VISIBLE);
                iv_item_img3.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Sends the store id plus one key and value as JSON. On success it shows a toast, posts
     * RefreshMe on RxBus and reloads through initData, while any failure only shows a toast. No
     * loading dialog is shown, because doOnSubscribe is empty.
     */
    private void ChangeData(String key, String value) {


        RxHttp.postJson("/zwx-user/store/updateStoreInfo")
                .add("id", SPUtils.getString("USER_ID"))
                .add(key, value)
                .asObject(RegisterBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    if (response.getCode() == 200 && response.isSuccess()) {
                        //修改成功
                        TShow.showShort("修改成功");
                        RxBus.getDefault().post(new RefreshMe());
                        initData();
                    } else {
                        //修改失败
                        TShow.showShort("修改失败");
                    }
                }, throwable -> {
                    TShow.showShort(throwable.getMessage());
                });
    }

    /**
     * Sends every location part in one request. The names use camelCase keys and the ids use
     * snake_case keys. Unlike ChangeData, success only reloads and posts no RefreshMe.
     */
    private void updeLocationData(String provinceName, String cityName,String areaName,String provinceId,
                                  String cityId,String areaId,String detailedAddress,String lat,String lng) {


        RxHttp.postJson("/zwx-user/store/updateStoreInfo")
                .add("id", SPUtils.getString("USER_ID"))
                .add("provinceName", provinceName)
                .add("cityName", cityName)
                .add("areaName", areaName)
                .add("province_id", provinceId)
                .add("city_id", cityId)
                .add("area_id", areaId)
                .add("detailedAddress", detailedAddress)
                .add("lng", lng)
                .add("lat", lat)
                .asObject(RegisterBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    if (response.getCode() == 200 && response.isSuccess()) {
                        //修改成功
                        TShow.showShort("修改成功");
                        initData();
                    } else {
                        //修改失败
                        TShow.showShort("修改失败");
                    }
                }, throwable -> {
                    TShow.showShort(throwable.getMessage());
                });
    }


    private void initPopup() {
        // Inflated with no parent, so the root's layout params are not applied. The size comes
        // from the WRAP_CONTENT width and height set below.
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_shop_name, null);

        tv_popu_title = popupView.findViewById(R.id.tv_popu_title);
        tv_popu_label = popupView.findViewById(R.id.tv_label);
        et_popu = popupView.findViewById(R.id.et_shop_name);
        tv_dimiss = popupView.findViewById(R.id.tv_dimiss);
        tv_save = popupView.findViewById(R.id.tv_save);

        popup_shop_name = new PopupWindow(popupView);

        // Focusable together with INPUT_METHOD_NEEDED lets the EditText receive the soft keyboard,
        // and ADJUST_RESIZE asks for the content to resize around it.
        popup_shop_name.setFocusable(true);
        popup_shop_name.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popup_shop_name.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        popup_shop_name.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup_shop_name.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Taps outside do not close the popup, so it closes only through the cancel or save
        // buttons.
        popup_shop_name.setOutsideTouchable(false);

        popup_shop_name.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AppUtil.backgroundAlpha(1f, ActivityShopMessage.this);
            }
        });
        ButterKnife.bind(popupView);
    }

    private void initConfig() {

        // Single selection with a 1:1 crop and a 200 by 200 output. The same crop is used for the
        // camera config below.
        config = new ISListConfig.Builder()
                .multiSelect(false)
                .rememberSelected(false)
                .btnBgColor(getResources().getColor(R.color.red_440))
                .btnTextColor(Color.WHITE)
                .statusBarColor(getResources().getColor(R.color.red_440))
                .titleBgColor(getResources().getColor(R.color.red_440))
                .backResId(R.mipmap.icon_back)
                .title("图片")
                .titleColor(Color.WHITE)
                .cropSize(1, 1, 200, 200)
                .needCrop(true)
                .needCamera(true)
                .maxNum(1)
                .build();


        config_camera = new ISCameraConfig.Builder()
                .cropSize(1, 1, 200, 200)
                .needCrop(true)
                .build();

        // Sets the image loader on the shared ISNav instance, which the picker screens use to show
        // thumbnails.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                GlideApp.with(context).load(path).into(imageView);
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // The camera returns one path. It is handed to UploadImage, and the server key is chosen
        // later in onMessageEvent from pos_img.
        if (requestCode == REQUEST_CAMAR_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                String path = data.getStringExtra("result");

                new UploadImage().callbackImage(this,iv_account_header,path);
            }
        }

        if (requestCode == REQUEST_LIST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                // The gallery returns a list of paths. Each path is handed to UploadImage, always
                // with iv_account_header whatever slot was tapped.
                List<String> pathList = data.getStringArrayListExtra("result");


                for (String path : pathList) {
                    new UploadImage().callbackImage(this,iv_account_header,path);

                }
            }
        }

        // A request code of 1001 is read as a MapSearch result. Unlike the branches above, data is
        // not null-checked here.
        if (requestCode == 1001 && resultCode == RESULT_OK) {

            mapSearch = (MapSearch) data.getSerializableExtra("result");

            // The text views are updated at once, before the server replies. A successful update
            // then reloads them through initData.
            tv_location.setText(getRegionStr());
            tv_location_detail.setText(mapSearch.getTitle());
            updeLocationData(mapSearch.getProvinceName(),mapSearch.getCityName(),
                    mapSearch.getAdName(),mapSearch.getProvinceCode(),
                    mapSearch.getCityCode(),mapSearch.getAdId(),mapSearch.getTitle(),
                    String.valueOf(mapSearch.getLatitude()),String.valueOf(mapSearch.getLongitude()));
        }

        // A request code of 1002 carries the chosen category id under "result_category".
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            // The category id is sent through ChangeData like any other single field.
            ChangeData("categoryId",data.getStringExtra("result_category"));
        }

    }

    /**
     * Joins province, city and district names with no separator, for example "A" + "B" + "C" gives
     * "ABC". StringBuffer.append writes "null" for a null name.
     */
    public String getRegionStr() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(mapSearch.getProvinceName());
        buffer.append(mapSearch.getCityName());
        buffer.append(mapSearch.getAdName());
        return buffer.toString();
    }




    /**
     * Runs on the main thread. pos_img keeps its last value, so the key follows the slot most
     * recently chosen in a menu. Any value outside 0 to 4 sends nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventImage event) {
        switch (pos_img) {
            case 0:
                ChangeData("storeImgs", event.getString());
                break;
            case 1:
                ChangeData("storePhoto1", event.getString());
                break;
            case 2:
                ChangeData("storePhoto2", event.getString());
                break;
            case 3:
                ChangeData("storePhoto3", event.getString());
                break;
            case 4:
                ChangeData("storePhoto4", event.getString());
                break;
        }
    }


}
