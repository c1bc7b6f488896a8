/*
 * Location form. launch passes the coordinates, address and city, and initView prefills the city
 * and address and shows the coordinates. The commit button packs the four edited texts and the
 * passed-in coordinates into a MapSearch returned under "result".
 */
package com.example.zzproduct.ui.activity.Me;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.data.module.MapSearch;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

import butterknife.BindView;

/**
 * Desc 选择位置: 没有地图, 填写省市区和详细地址, 坐标沿用打开时的坐标; 结果 MapSearch 放在 "result"
 */
public class MapActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_province)
    EditText et_province;
    @BindView(R.id.et_city)
    EditText et_city;
    @BindView(R.id.et_area)
    EditText et_area;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.tv_coordinate)
    TextView tv_coordinate;
    @BindView(R.id.tv_commit)
    TextView tv_commit;

    /**
     * Request code 1001 identifies this result in the caller, and lat and lng travel as double
     * extras.
     */
    public static void launch(Activity activity, double lat, double lng, String detailedAddress, String cityName) {
        activity.startActivityForResult(new Intent(activity, MapActivity.class).putExtra("lat", lat).putExtra("lng", lng)
                .putExtra("address", detailedAddress).putExtra("city", cityName), 1001);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    public void initView() {
        tv_title.setText("选择位置");
        // Only the city and address are prefilled, and province and area are not set here.
        et_city.setText(getIntent().getStringExtra("city"));
        et_address.setText(getIntent().getStringExtra("address"));
        // Missing coordinate extras read as 0. For example, lng 113.2 and lat 23.1 display as
        // "经度:113.2  纬度:23.1".
        tv_coordinate.setText("经度:" + getIntent().getDoubleExtra("lng", 0) + "  纬度:" + getIntent().getDoubleExtra("lat", 0));
    }

    @Override
    public void initDisable() {
        addDisposable(RxView.clicks(iv_back).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> finish()),
                RxView.clicks(tv_commit).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                    MapSearch mapSearch = new MapSearch();
                    mapSearch.setProvinceName(et_province.getText().toString().trim());
                    mapSearch.setCityName(et_city.getText().toString().trim());
                    mapSearch.setAdName(et_area.getText().toString().trim());
                    mapSearch.setTitle(et_address.getText().toString().trim());
                    // Latitude and longitude are read again from the intent extras, not parsed
                    // from tv_coordinate, so the returned position is the one given to launch.
                    mapSearch.setLatitude(getIntent().getDoubleExtra("lat", 0));
                    mapSearch.setLongitude(getIntent().getDoubleExtra("lng", 0));
                    setResult(RESULT_OK, new Intent().putExtra("result", mapSearch));
                    finish();
                }));
    }
}
