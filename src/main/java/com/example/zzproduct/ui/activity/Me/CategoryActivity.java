/*
 * Category picker. initData turns the top level of the category tree into one CheckBox per entry,
 * pre-checked from the comma-separated ids passed in. The commit button joins the checked ids back
 * into a comma-separated "result_category". Back finishes without setResult, so the caller gets
 * RESULT_CANCELED.
 */
package com.example.zzproduct.ui.activity.Me;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.ServerApi;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.data.bean.SortBean;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import butterknife.BindView;
import rxhttp.wrapper.param.RxHttp;

/**
 * Desc 经营类目: 商品类目树, 勾选店铺的类目; 结果是选中的类目 id(逗号分隔), 放在 "result_category"
 */
public class CategoryActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_category)
    LinearLayout ll_category;
    @BindView(R.id.tv_commit)
    TextView tv_commit;

    /**
     * Request code 1002 is how the caller's onActivityResult recognises this screen, and
     * categoryId is the only extra placed in the intent.
     */
    public static void launch(Activity activity, String categoryId, List<String> categoryNames) {
        activity.startActivityForResult(new Intent(activity, CategoryActivity.class).putExtra("categoryId", categoryId), 1002);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_category;
    }

    @Override
    public void initView() {
        tv_title.setText("经营类目");
    }

    @Override
    public void initData() {
        // For example, "3,7" becomes ["3","7"], and a category starts checked when its id equals
        // one of these strings.
        List<String> ids = Arrays.asList(getIntent().getStringExtra("categoryId").split(","));
        RxHttp.get(ServerApi.productcategory_tree)
                .asObject(SortBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    for (SortBean.DataBean category : response.getData()) {
                        CheckBox cb = new CheckBox(this);
                        cb.setText(category.getName());
                        // The tag keeps the category id, so the commit handler can read it back
                        // from the view alone.
                        cb.setTag(category.getId());
                        cb.setChecked(ids.contains(category.getId()));
                        ll_category.addView(cb);
                    }
                }, (OnError) error -> error.show());
    }

    @Override
    public void initDisable() {
        addDisposable(RxView.clicks(iv_back).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> finish()),
                RxView.clicks(tv_commit).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                    StringBuilder sb = new StringBuilder();
                    // Every child of ll_category is cast to CheckBox, so the container must hold
                    // only the boxes added in initData.
                    for (int i = 0; i < ll_category.getChildCount(); i++) {
                        CheckBox cb = (CheckBox) ll_category.getChildAt(i);
                        // A comma goes before every id except the first. Checked ids 3 and 7 give
                        // "3,7", and with nothing checked the result is "".
                        if (cb.isChecked()) sb.append(sb.length() > 0 ? "," : "").append(cb.getTag());
                    }
                    setResult(RESULT_OK, new Intent().putExtra("result_category", sb.toString()));
                    finish();
                }));
    }
}
