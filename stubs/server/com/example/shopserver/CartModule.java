// Stand-in for the shop's zwx-product cart (not to be had): the store's cart rows split into valid and invalid,
// changing one row's SKU, quantity and charge values, removing rows and clearing the invalid ones.
package com.example.shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import static com.example.shopserver.CatalogModule.*;

public class CartModule implements Module {
    @Override
    public void register(ShopServer s) {
        s.get("/zwx-product/shoppingcart/mylist", r -> {
            JsonObject d = new JsonObject();
            JsonArray valid = new JsonArray(), invalid = new JsonArray();
            for (JsonObject c : cartRows(str(r.user(), "id"))) {
                JsonObject p = product(str(c, "productInfoId"));
                (onSale(p) ? valid : invalid).add(row(c, p));
            }
            d.add("validDatas", valid);
            d.add("invalidDatas", invalid);
            return d;
        });
        s.post("/zwx-product/shoppingcart/settle", r -> {
            JsonObject c = mine(r, r.param("id")), k = sku(r.param("productId")), p = product(str(c, "productInfoId"));
            if (k == null || !on(k) || !onSale(p) || !str(productOf(str(k, "id")), "id").equals(str(p, "id")))
                throw ShopServer.refuse(400, "商品已下架");
            int n = Integer.parseInt(r.param("buyNum"));
            if (n < 1 || n > 99999) throw ShopServer.refuse(400, "商品数量不能少于1，大于99999");
            JsonObject charge = r.json().getAsJsonObject("charge");
            if (attrVals(charge).isEmpty()) charge = c.getAsJsonObject("charge"); // a spec change sends none: the row keeps its values
            List<String> vals = attrVals(charge);
            if (vals.size() != chargeUnit(p).getAsJsonArray("attrs").size()) throw ShopServer.refuse(400, "请填写购买数量和计价属性");
            for (String v : vals)
                if (new BigDecimal(v).compareTo(new BigDecimal("0.01")) < 0 || new BigDecimal(v).compareTo(new BigDecimal("99999")) > 0)
                    throw ShopServer.refuse(400, "计价属性要大于0.01少于99999");
            JsonObject ch = new JsonObject();
            ch.add("chargeUnitId", p.get("chargeUnitId"));
            ch.add("attrs", vals.isEmpty() ? new JsonArray() : charge.get("attrs"));
            c.addProperty("productId", str(k, "id"));
            c.addProperty("buyNum", n);
            c.add("charge", ch);
            return null;
        });
        s.delete("/zwx-product/shoppingcart/remove", r -> {
            String ids = r.param("ids");
            if (empty(ids)) throw ShopServer.refuse(400, "请选择要删除的商品");
            for (String id : ids.split(",")) s.db().getAsJsonArray("cart").remove(mine(r, id));
            return null;
        });
        s.delete("/zwx-product/shoppingcart/clear", r -> {
            for (JsonObject c : cartRows(str(r.user(), "id")))
                if (!onSale(product(str(c, "productInfoId")))) s.db().getAsJsonArray("cart").remove(c);
            return null;
        });
    }

    static JsonObject mine(Req r, String id) {
        for (JsonObject c : cartRows(str(r.user(), "id"))) if (str(c, "id").equals(id)) return c;
        throw ShopServer.refuse(400, "购物车中没有该商品");
    }

    /** A row as ShopCartMyListBean's ValidDatasBean: status 2 when its SKU is withdrawn or gone. */
    static JsonObject row(JsonObject c, JsonObject p) {
        JsonObject o = new JsonObject(), k = sku(str(c, "productId")), pr = new JsonObject(), pi = new JsonObject(), u = chargeUnit(p).deepCopy();
        o.add("id", c.get("id"));
        o.addProperty("buyNum", str(c, "buyNum"));
        o.addProperty("status", k != null && on(k) ? 1 : 2);
        pr.add("id", c.get("productId"));
        if (k != null) {
            pr.addProperty("sku", skuName(k));
            for (String f : Arrays.asList("purchasePrice", "vipPurchasePrice", "minimumSale")) pr.add(f, k.get(f));
        }
        for (String f : Arrays.asList("id", "name", "image")) pi.add(f, p.get(f));
        List<String> vals = attrVals(c.getAsJsonObject("charge"));
        JsonArray attrs = u.getAsJsonArray("attrs");
        for (int i = 0; i < attrs.size(); i++) attrs.get(i).getAsJsonObject().addProperty("attrVal", i < vals.size() ? vals.get(i) : "");
        pi.add("chargeUnit", u);
        o.add("product", pr);
        o.add("productInfo", pi);
        return o;
    }
}
