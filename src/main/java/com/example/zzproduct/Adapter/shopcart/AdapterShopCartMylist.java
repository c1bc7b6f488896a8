/*
 * Binds valid cart entries to rows with a checkbox, editable charge attributes and a price, and
 * reports the running selection through the getTotalMoney callback. A checkbox click moves the
 * totals by one entry's computed price. An attribute edit is debounced and written into the
 * entry's attribute list by setAttr, which also moves a checked entry's share. changeData then
 * sends the edit to the server and puts the old attribute back through an undo runnable if the
 * range check, the server or the request fails. Spec, quantity and add/reduce taps are only
 * registered as child clicks.
 */
package com.example.zzproduct.Adapter.shopcart;

import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.AppApplication;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.BaseBean;
import com.example.zzproduct.data.bean.ShopCartMyListBean;
import com.example.zzproduct.data.module.ChargeModule;
import com.example.zzproduct.ui.fragment.FragmentShopCart;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.DecimalDigitsInputFilter;
import com.example.zzproduct.utils.NumberInputFilter;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.TShow;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

/**
 * Adapter for valid cart entries (item type 1). It keeps a running selected total and count in
 * money and num, which it changes through checkbox clicks and a checked row's charge edits.
 */
public class AdapterShopCartMylist extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {
    private OnAllCheckListenListener mOnAllCheckListenListener; //监听全选/反选
    private boolean isAllCheckbaxVisibility = false; //全选按钮的状态
    private HashMap<String, String> totalmoney = new HashMap<>();
    /**
     * money and num start at zero and change only through setMoney and setNum, from this adapter's
     * handlers or from outside callers.
     */
    private double money = 0.0;
    private int num = 0;
    /**
     * Must be set through setGetShopcarMoney before any checkbox click or checked attribute edit,
     * because both call it without a null check.
     */
    private getTotalMoney getTotalMoney;
    private FragmentShopCart fragment;


    public AdapterShopCartMylist(FragmentShopCart fragment, List<BaseEntity> data) {
        super(data);

        this.fragment = fragment;
        // Only type 1 gets a layout here, so convert binds nothing for any other type.
        addItemType(1, R.layout.adapter_shopcart_mylist);
    }

    public void clearMoney() {
        totalmoney.clear();
    }

    public void setGetShopcarMoney(getTotalMoney getTotalMoney) {
        this.getTotalMoney = getTotalMoney;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final BaseEntity item) {
        //根据item的类型显示不同的布局
        switch (item.getItemType()) {
            case 1:
                //正常
                final ShopCartMyListBean.DataBean.ValidDatasBean bean = (ShopCartMyListBean.DataBean.ValidDatasBean) item.getData();
                final ShopCartMyListBean.DataBean.ValidDatasBean.ProductInfoBean productInfo = bean.getProductInfo();
                final ShopCartMyListBean.DataBean.ValidDatasBean.ProductBean product = bean.getProduct();
                //选择框
                CheckBox checkBox = helper.getView(R.id.cb_shopcart);
                //图片
                final ImageView img = helper.getView(R.id.iv_goods);
                //Glid 设置四个圆角
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(5));
                GlideApp.with(AppApplication.applictionContext).load(productInfo.getImage()).apply(options).into(img);
                //商品名
                helper.setText(R.id.tv_title, productInfo.getName());
                //价格父布局
                LinearLayout llPriceParent = helper.getView(R.id.ll_price_parent);
                //数量父布局
                LinearLayout llNumParent = helper.getView(R.id.ll_goods_num);
                //型号
                final TextView tvSpecs = helper.getView(R.id.tv_add_shopcat_specs);
                //失效
                TextView tv_lose = helper.getView(R.id.tv_status_lose);
                //重选
                TextView tv_reset = helper.getView(R.id.tv_reset);
                // A status-2 row hides its checkbox, price and quantity and is marked checked.
                // Because of that, isAllCheck does not count it as unselected, and isOneCheck
                // skips it explicitly.
                if (bean.getStatus() == 2) {

                    //商品2失效
                    tv_lose.setVisibility(View.VISIBLE);
                    tv_reset.setVisibility(View.VISIBLE);
                    tvSpecs.setVisibility(View.GONE);
                    llPriceParent.setVisibility(View.GONE);
                    llNumParent.setVisibility(View.GONE);
                    checkBox.setVisibility(View.GONE);
                    item.setCheck(true);
                    // On such rows the reset view is the only registered child click.
                    helper.addOnClickListener(R.id.tv_reset);//重选
                } else { //正常


                    tv_lose.setVisibility(View.GONE);
                    tv_reset.setVisibility(View.GONE);
                    llPriceParent.setVisibility(View.VISIBLE);
                    llNumParent.setVisibility(View.VISIBLE);
                    checkBox.setVisibility(View.VISIBLE);
                    //设置是否选中
                    checkBox.setChecked(item.isCheck());
                    // The click flips the check state, then adds or subtracts this entry's
                    // getTotalMoney() share and moves the count by one. The running total is never
                    // recomputed from scratch; a checked entry's charge edit moves it by the change
                    // in that entry's total (setAttr).
                    checkBox.setOnClickListener(v -> { //正常才有监听
                        // The state is flipped first, so the branch below tests the new state.
                        item.setCheck(!item.isCheck());//取反
                        if (item.isCheck()) {
                            setMoney(getMoney() + getTotalMoney(bean));
                            setNum(num + 1);
                        } else {
                            // The guards stop the count from going below zero and keep money at
                            // zero when it is exactly zero; for example, unchecking while money is
                            // 0.0 leaves it at 0.
                            if (getMoney() != 0.0)
                                setMoney(getMoney() - getTotalMoney(bean));
                            else setMoney(0);
                            if (getNum() != 0) setNum(getNum() - 1);
                            else setNum(0);

                        }
                        // The callback gets the new totals. notifyDataSetChanged then rebinds
                        // every row, which rebuilds each row's attribute fields through addParam.
                        getTotalMoney.getMoney(getMoney(), getNum());
                        notifyDataSetChanged();
                    });


                    //型号
                    if (StringUtil.isBlank(product.getSku())) {
                        tvSpecs.setVisibility(View.GONE);
                    } else {
                        tvSpecs.setVisibility(View.VISIBLE);
                    }
                    // The text is set even when blank, so a recycled row does not keep another
                    // entry's SKU.
                    helper.setText(R.id.tv_add_shopcat_specs, product.getSku());
                    //商品数量
                    helper.setText(R.id.tv_buyNum, bean.getBuyNum());
                    helper.addOnClickListener(R.id.tv_buyNum);

                    //参数列表
                    addParam(helper.getView(R.id.ll_goods_param), item, bean, helper.getAdapterPosition());

                    //价格
                    if (SPUtils.getString("HAS_VIP").equals("1")) {
                        helper.setText(R.id.tv_shopcart_price, product.getPurchasePrice());
                    } else if (SPUtils.getString("HAS_VIP").equals("0")) {
                        helper.setText(R.id.tv_shopcart_price, product.getVipPurchasePrice());
                    }
                    //计价单位
                    helper.setText(R.id.tv_shopcart_unit, "/" + productInfo.getChargeUnit().getChargeUnitName());
                    //型号选择
                    helper.addOnClickListener(R.id.tv_add_shopcat_specs);
                    //减少数量
                    helper.addOnClickListener(R.id.rl_reduce);
                    //增加数量
                    helper.addOnClickListener(R.id.rl_add);


                    break;
                }

        }
    }

    //参数列表
    private void addParam(LinearLayout layout, BaseEntity item, ShopCartMyListBean.DataBean.ValidDatasBean bean, int position) {
        ShopCartMyListBean.DataBean.ValidDatasBean.ProductInfoBean.ChargeUnitBean mChargeUnit = bean.getProductInfo().getChargeUnit();//计价方式参数
        // Rows are recycled, so old fields are removed first; otherwise each bind would append
        // another set.
        layout.removeAllViews();
        // Adds one field per charge attribute, in list order; a unit with no attributes leaves the
        // layout empty.
        for (int i = 0; i < mChargeUnit.getAttrs().size(); i++) {
            View inflate = LayoutInflater.from(mContext)
                    .inflate(R.layout.adapter_shopcart_params, layout, false);
            TextView textView_left =  inflate.findViewById(R.id.tv_shopcat_param_left);
            EditText editText = inflate.findViewById(R.id.et_shopcat_param_value);
            TextView textView_right = inflate.findViewById(R.id.tv_shopcat_param_right);
            //限制
            editText.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2), new NumberInputFilter(5)});
            textView_left.setText(mChargeUnit.getAttrs().get(i).getAttrName() + "：");
            editText.setText(mChargeUnit.getAttrs().get(i).getAttrVal());
            textView_right.setText(mChargeUnit.getAttrs().get(i).getAttrUnitName());
            //输入框值,添加到集合
            int position_i = i;
            // The first value emitted is the text set by setText just above. It is skipped before
            // the debounce, so binding a row sends no update request and the user's first value
            // is not taken for it.
            //1000毫秒内没有进行下一次输入，触发
            RxTextView.textChanges(editText).skipInitialValue().
                    debounce(1000, TimeUnit.MILLISECONDS).
                    observeOn(AndroidSchedulers.mainThread()).
                    map(CharSequence::toString).subscribe(s -> {

                //输入的栏位不为空
                if (!StringUtil.isBlank(s)) {
                // Text such as "1.." or ".5" is ignored: nothing is stored or sent until the text
                // changes again.
                if (!s.endsWith("..")//;小数点的判断
                        && !s.startsWith(".")) {

                    //添加到参数对象
                    ShopCartMyListBean.DataBean.ValidDatasBean.ProductInfoBean.ChargeUnitBean.AttrsBean temp = new ShopCartMyListBean.DataBean.ValidDatasBean.ProductInfoBean.ChargeUnitBean.AttrsBean();
                    // The new attribute copies the name and unit of the current one and changes
                    // only the value.
                    temp.setAttrUnitName(mChargeUnit.getAttrs().get(position_i).getAttrUnitName());
                    temp.setAttrName(mChargeUnit.getAttrs().get(position_i).getAttrName());
                    temp.setAttrVal(s);
                    // The list entry is replaced by a new object, not edited in place.
                    // getTotalMoney later reads this value from the same list. A value the
                    // update refuses, or that is not saved, is put back.
                    ShopCartMyListBean.DataBean.ValidDatasBean.ProductInfoBean.ChargeUnitBean.AttrsBean old = setAttr(item, bean, position_i, temp);//添加到对象
                    // changeData checks every attribute of the entry, including this new value.
                    // The undo calls setAttr with the old object, which also moves a checked row's
                    // total back.
                    changeData(editText, bean, position, () -> setAttr(item, bean, position_i, old));
                }
                }


            });

            layout.addView(inflate);
        }

    }

    /**
     * Puts attr in place i of the row's charge attributes and returns the one it replaces. A
     * checked row's share of the running total follows the change.
     */
    private ShopCartMyListBean.DataBean.ValidDatasBean.ProductInfoBean.ChargeUnitBean.AttrsBean setAttr(BaseEntity item, ShopCartMyListBean.DataBean.ValidDatasBean bean, int i, ShopCartMyListBean.DataBean.ValidDatasBean.ProductInfoBean.ChargeUnitBean.AttrsBean attr) {
        // Only a checked entry contributes to money. For example, if a checked entry's total goes
        // from 20 to 30 while money is 50, money becomes 60.
        double before = item.isCheck() ? getTotalMoney(bean) : 0;
        // List.set returns the element it replaces, and that element becomes the undo value.
        ShopCartMyListBean.DataBean.ValidDatasBean.ProductInfoBean.ChargeUnitBean.AttrsBean old = bean.getProductInfo().getChargeUnit().getAttrs().set(i, attr);
        if (item.isCheck()) {
            setMoney(getMoney() - before + getTotalMoney(bean));
            // Reports through the callback only when money actually moved.
            getTotalMoney.getMoney(getMoney(), getNum());
        }
        return old;
    }

    //计算每个商品的总价
    public double getTotalMoney(ShopCartMyListBean.DataBean.ValidDatasBean bean) {
        ShopCartMyListBean.DataBean.ValidDatasBean.ProductBean product = bean.getProduct();
        ShopCartMyListBean.DataBean.ValidDatasBean.ProductInfoBean productInfo = bean.getProductInfo();
        //计价方式参数
        List<String> list = new ArrayList<>();
        // Values are collected in attribute order, so the formula receives them by position.
        for (int i = 0; i < productInfo.getChargeUnit().getAttrs().size(); i++) {
            list.add(productInfo.getChargeUnit().getAttrs().get(i).getAttrVal());//计价方式单位全部加到集合
        }
        // Integer.valueOf throws NumberFormatException if the buy count is not an integer string.
        int quantity = Integer.valueOf(bean.getBuyNum());//商品数量
        double price = Double.valueOf(SPUtils.getString("HAS_VIP").equals("1") ? product.getPurchasePrice() : product.getVipPurchasePrice());
        // With no attributes the coefficient is 1. Otherwise AppUtil.formula evaluates the unit's
        // formula over the attribute values, and its result is parsed as a double.
        double coefficient = Double.valueOf(bean.getProductInfo().getChargeUnit().getAttrs().size() == 0 ? "1" : AppUtil.formula(productInfo.getChargeUnit().getFormula(), list));//系数
        // The minimum sale is applied in one of two ways. With attributes, it is a floor on the
        // coefficient: 1.5 with a minimum of "2" becomes 2. Without attributes, it raises the
        // quantity instead: a buy count of 1 becomes 2. In that case Integer.valueOf needs the
        // minimum to be an integer string.
        if (bean.getProductInfo().getChargeUnit().getAttrs().size() != 0) {
            coefficient = coefficient < Double.valueOf(product.getMinimumSale()) ? Double.valueOf(product.getMinimumSale()) : coefficient;
        } else if (Double.valueOf(product.getMinimumSale()) > quantity) {
            quantity = Integer.valueOf(product.getMinimumSale());
        }
        // Example: price 10 and coefficient 2 give 20 per unit, and a quantity of 3 gives 60.
        double temp = Double.valueOf(AppUtil.doubleMult(price, coefficient)); //单价乘系数
        return quantity * temp;
    }


    /**
     * 校验是否全选
     */
    public boolean isAllCheck() {
        // An empty list returns true.
        for (BaseEntity Data : getData()) {
            if (!Data.isCheck()) { //只要有一个未选中的就返回false
                return false;
            }
        }
        return true;
    }

    /**
     * 是否至少选中一个
     */
    public boolean isOneCheck() {
        // An empty list returns false; the cast assumes every entry holds a ValidDatasBean.
        for (BaseEntity Data : getData()) {
            // A re-select row (status 2) is marked checked without the user choosing it.
            if (Data.isCheck() && ((ShopCartMyListBean.DataBean.ValidDatasBean) Data.getData()).getStatus() != 2) { //只要有一个选中的就返回true
                return true;
            }
        }
        return false;
    }

    /**
     * 全选or反选
     * //设置全选
     */
    public void setAllChecked(boolean isAllChecked) {
        //遍历全选
        for (BaseEntity Data : getData()) {
            // This also changes status-2 rows. money and num are not touched here, so callers must
            // update them themselves.
            Data.setCheck(isAllChecked);
        }
        notifyDataSetChanged();
    }

    /**
     * 监听全选按钮按钮
     */
    public void setAllCheckListener(OnAllCheckListenListener mOnAllCheckListenListener) {
        this.mOnAllCheckListenListener = mOnAllCheckListenListener;
    }


    //接口更改数据
    private void changeData(EditText editText, ShopCartMyListBean.DataBean.ValidDatasBean bean, int adapterPosition, Runnable undo) {
        /** 接口请求 - 更改数据 **/
        ChargeModule chargeModule = new ChargeModule();//json
        ChargeModule.Charge charge = new ChargeModule.Charge();//json
        // The body is built from the entry's current attribute list, which already holds the new
        // value placed by setAttr.
        charge.setChargeUnitId(bean.getProductInfo().getChargeUnit().getChargeUnitId());//json
        List<ChargeModule.Charge.Attrs> listAttrs = new ArrayList<>();//json
        //判断输入范围
        for (int i = 0; i < bean.getProductInfo().getChargeUnit().getAttrs().size(); i++) {
            // If any attribute is outside 0.01 to 99999, a message is shown, the edited value is
            // put back and no request is sent at all.
            if (Double.valueOf(bean.getProductInfo().getChargeUnit().getAttrs().get(i).getAttrVal()) < 0.01
                    || Double.valueOf(bean.getProductInfo().getChargeUnit().getAttrs().get(i).getAttrVal()) > 99999) {
                // For example, 0.005 or 100000 is rejected here, and the first value out of range
                // stops the loop.
                TShow.showShort(bean.getProductInfo().getChargeUnit().getAttrs().get(i).getAttrName() + "要大于0.01少于99999");
                undo.run();
                return;
            }
            ChargeModule.Charge.Attrs attrs = new ChargeModule.Charge.Attrs();//json
            attrs.setAttrVal(bean.getProductInfo().getChargeUnit().getAttrs().get(i).getAttrVal());//json
            listAttrs.add(attrs);//json
        }
        charge.setAttrs(listAttrs);//json
        chargeModule.setCharge(charge);//json

        // Sends the cart id, product id, buy count and charge; the charge carries the unit id and
        // the attribute values only, in list order. RxLife.asOnMain ties the request to editText
        // and delivers the result on the main thread.
        RxHttp.postJson("/zwx-product/shoppingcart/settle")
                .add("id", bean.getId())//购物车id
                .add("productId", bean.getProduct().getId())//商品id
                .add("buyNum", bean.getBuyNum())//购买数量
                .add("charge", charge)//计价规格:计价方式信息
                .asObject(BaseBean.class).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {

            }
        }).as(RxLife.asOnMain(editText)).subscribe(baseBean -> {
            // Success needs both code 200 and isSuccess(); anything else reverts the value.
            if (baseBean.getCode() == 200 && baseBean.isSuccess()) {
                //修改后刷新
                refreshNotifyItemChanged(adapterPosition);
            } else {
                undo.run();
                TShow.showShort("修改失败");
            }
        }, throwable -> {
            // A failed request also reverts the value and shows the error message.
            undo.run();
            TShow.showShort(throwable.getMessage());
        });
    }

    /**
     * Setting money neither notifies the callback nor checks the value.
     */
    public void setMoney(double money) {

        this.money = money;
    }

    /**
     * Setting num neither notifies the callback nor checks the value.
     */
    public void setNum(int num) {
        this.num = num;
    }

    public double getMoney() {
        return money;
    }

    public int getNum() {
        return num;
    }

    //计算购物车总价回调
    public interface getTotalMoney {
        /**
         * Receives the running selected total and count after each checkbox click and after each
         * checked attribute change.
         */
        void getMoney(double money, int num);
    }

}
