/*
 * Confirms an order for a single product bought straight from the detail page. It reuses all of
 * CommitOrderListActivity and overrides only lines. That override builds one cart-line object from
 * the detail data, the chosen spec, the charge attributes and the buy count passed through the
 * start extras. Because this line has no cart id, the parent's getModule sends no shopping-cart id
 * for it.
 */
package com.example.zzproduct.ui.activity.Order;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.example.zzproduct.data.bean.ShopCartMyListBean.DataBean.ValidDatasBean;
import com.example.zzproduct.data.bean.ShopDetailBean;
import com.example.zzproduct.data.module.ChargeBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Desc 确认订单: 详情页立即购买的一件商品, 转成购物车行的样子后同 CommitOrderListActivity
 */
public class CommitOrderActivity extends CommitOrderListActivity {

    public static void start(Context context, String productId, ShopDetailBean.DataBean data, ChargeBean chargeBean, String names, String buyNum, int productPosition) {
        context.startActivity(new Intent(context, CommitOrderActivity.class)
                .putExtra("productId", productId)
                .putExtra("data", data)
                .putExtra("charge", chargeBean)
                .putExtra("names", names)
                .putExtra("buyNum", buyNum)
                .putExtra("productPosition", productPosition));
    }

    @Override
    List<ValidDatasBean> lines() {
        ShopDetailBean.DataBean data = (ShopDetailBean.DataBean) getIntent().getSerializableExtra("data");
        ShopDetailBean.DataBean.ProductInfoBean.ChargeUnitBean unit = data.getProductInfo().getChargeUnit();
        // productPosition selects the chosen spec from the detail's product list, defaulting to 0;
        // that spec's price, VIP price, minimum sale and image feed the line.
        ShopDetailBean.DataBean.ProductsBean products = data.getProducts().get(getIntent().getIntExtra("productPosition", 0));
        ChargeBean chargeBean = (ChargeBean) getIntent().getSerializableExtra("charge");
        ValidDatasBean bean = new ValidDatasBean();
        bean.setBuyNum(getIntent().getStringExtra("buyNum"));
        bean.setStatus(1);
        ValidDatasBean.ProductBean product = new ValidDatasBean.ProductBean();
        product.setId(getIntent().getStringExtra("productId"));
        product.setSku(getIntent().getStringExtra("names"));
        product.setPurchasePrice(products.getPurchasePrice());
        product.setVipPurchasePrice(products.getVipPurchasePrice());
        product.setMinimumSale(products.getMinimumSale());
        bean.setProduct(product);
        ValidDatasBean.ProductInfoBean productInfo = new ValidDatasBean.ProductInfoBean();
        productInfo.setName(data.getProductInfo().getName());
        // The spec's own image is used when present; otherwise the product's main image is used.
        productInfo.setImage(TextUtils.isEmpty(products.getImage()) ? data.getProductInfo().getImage() : products.getImage());
        ValidDatasBean.ProductInfoBean.ChargeUnitBean chargeUnit = new ValidDatasBean.ProductInfoBean.ChargeUnitBean();
        chargeUnit.setChargeUnitName(unit.getChargeUnitName());
        chargeUnit.setFormula(unit.getFormula());
        List<ValidDatasBean.ProductInfoBean.ChargeUnitBean.AttrsBean> attrs = new ArrayList<>();
        // Names and units come from the product's charge unit, and values come from the ChargeBean
        // at the same index. The ChargeBean must therefore hold at least as many attributes, in
        // the same order; for example, unit attrs [length, width] pair with charge values [2, 3].
        for (int i = 0; i < unit.getAttrs().size(); i++) {
            ValidDatasBean.ProductInfoBean.ChargeUnitBean.AttrsBean attr = new ValidDatasBean.ProductInfoBean.ChargeUnitBean.AttrsBean();
            attr.setAttrName(unit.getAttrs().get(i).getAttrName());
            attr.setAttrUnitName(unit.getAttrs().get(i).getAttrUnitName());
            attr.setAttrVal(chargeBean.getAttrs().get(i).getAttrVal());
            attrs.add(attr);
        }
        chargeUnit.setAttrs(attrs);
        productInfo.setChargeUnit(chargeUnit);
        bean.setProductInfo(productInfo);
        // A single-element list; the parent sizes its remarks array from it and adds its price to
        // total.
        return Collections.singletonList(bean);
    }
}
