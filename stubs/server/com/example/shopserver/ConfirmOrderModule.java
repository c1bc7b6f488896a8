// Stand-in for the back end of the order confirmation: the store's addresses, the coupons a purchase can use,
// and creating an order to pay from the products, charge values and quantities.
package com.example.shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import static com.example.shopserver.CatalogModule.*;

public class ConfirmOrderModule implements Module {
    static ShopServer s;

    @Override
    public void register(ShopServer server) {
        s = server;
        s.get("/zwx-order/bizuseraddress/list", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : s.all("addresses"))
                if (str(a, "storeId").equals(str(r.user(), "id"))) l.add(a.get("isDefault").getAsInt() == 1 ? 0 : l.size(), a);
            return l;
        });
        s.post("/zwx-marketing/couponrecord/apprisePurchase", r -> {
            List<JsonObject> lines = lines(r);
            JsonArray valid = new JsonArray();
            for (JsonObject c : s.all("couponRecords")) {
                BigDecimal d = discount(r.user(), c, lines);
                if (d == null) continue;
                JsonObject o = new JsonObject(), rec = c.deepCopy();
                rec.add("coupon", s.find("coupons", "id", str(c, "couponId")));
                o.addProperty("discountAmount", d.toPlainString());
                o.add("couponRecord", rec);
                valid.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("validDatas", valid);
            return d;
        });
        s.post("/zwx-order/bizsalesorder/create", r -> {
            JsonObject store = r.user(), a = s.find("addresses", "id", r.param("addressId"));
            if (a == null || !str(a, "storeId").equals(str(store, "id"))) throw ShopServer.refuse(400, "请选择收货地址");
            List<JsonObject> lines = lines(r);
            String id = s.nextId(), now = ShopServer.now(), cid = r.param("couponId");
            BigDecimal original = BigDecimal.ZERO, off = BigDecimal.ZERO.setScale(2);
            JsonObject o = new JsonObject(), rec = empty(cid) ? null : s.find("couponRecords", "id", cid);
            JsonArray products = new JsonArray();
            for (JsonObject l : lines) original = original.add(new BigDecimal(str(l, "amount")));
            if (!empty(cid) && (rec == null || (off = discount(store, rec, lines)) == null)) throw ShopServer.refuse(400, "优惠券不可用");
            o.addProperty("id", id);
            o.addProperty("sn", "SO" + now.replaceAll("\\D", "") + id);
            o.add("storeId", store.get("id"));
            o.addProperty("orderStatus", 1);
            o.addProperty("parentOrder", false);
            for (String f : new String[]{"customerName", "customerPhone", "province", "city", "area", "street", "address"}) o.add(f, a.get(f));
            o.addProperty("originalMoney", original.toPlainString());
            o.addProperty("couponMoney", off.toPlainString());
            o.addProperty("totalMoney", original.subtract(off).toPlainString());
            if (rec != null) {
                o.addProperty("couponRecordId", cid);
                rec.addProperty("status", 2);
                rec.addProperty("orderId", id);
            }
            o.addProperty("remark", Objects.toString(r.param("remark"), ""));
            o.addProperty("createTime", now);
            o.addProperty("updateTime", now);
            for (JsonObject l : lines) {
                l.remove("amount");
                products.add(l);
            }
            o.add("productList", products);
            s.db().getAsJsonArray("orders").add(o);
            List<String> ids = Arrays.asList(String.valueOf(r.param("shoppingCartId")).split(","));
            JsonArray cart = s.db().getAsJsonArray("cart");
            for (int i = cart.size() - 1; i >= 0; i--)
                if (ids.contains(str(cart.get(i).getAsJsonObject(), "id")) && str(cart.get(i).getAsJsonObject(), "storeId").equals(str(store, "id"))) cart.remove(i);
            JsonObject d = new JsonObject();
            d.addProperty("id", id);
            d.add("amount", o.get("totalMoney"));
            return d;
        });
    }

    /** The request's productList as order lines at the store's prices, each with its "amount". */
    static List<JsonObject> lines(Req r) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement list = r.json().get("productList");
        for (JsonElement e : list == null ? new JsonArray() : list.getAsJsonArray()) {
            JsonObject in = e.getAsJsonObject(), k = sku(str(in, "productId")), p = k == null ? null : productOf(str(k, "id"));
            if (k == null || !onSale(p) || !on(k)) throw ShopServer.refuse(400, "商品已下架");
            List<String> vals = attrVals(in);
            JsonArray unitAttrs = chargeUnit(p).getAsJsonArray("attrs"), attrs = new JsonArray();
            int n = in.get("productNum").getAsInt();
            if (n < 1 || vals.size() != unitAttrs.size()) throw ShopServer.refuse(400, "请填写购买数量和计价属性");
            for (int i = 0; i < vals.size(); i++) {
                JsonObject at = unitAttrs.get(i).getAsJsonObject().deepCopy();
                at.addProperty("attrVal", vals.get(i));
                attrs.add(at);
            }
            JsonObject l = new JsonObject(), charge = new JsonObject();
            l.add("productId", k.get("id"));
            l.add("productInfoId", p.get("id"));
            l.add("productImg", (k.has("image") ? k : p).get("image"));
            l.add("productName", p.get("name"));
            l.addProperty("productPropVal", skuName(k));
            l.addProperty("productPrice", priceFor(r.user(), k).toPlainString());
            l.add("productChargeUnitName", chargeUnit(p).get("chargeUnitName"));
            l.addProperty("productNum", n);
            charge.add("chargeUnitId", p.get("chargeUnitId"));
            charge.add("attrs", attrs);
            l.add("chargeVO", charge);
            l.addProperty("remark", in.has("remark") ? str(in, "remark") : "");
            l.addProperty("isDelivery", 0);
            l.addProperty("amount", lineAmount(r.user(), k, n, vals).toPlainString());
            out.add(l);
        }
        if (out.isEmpty()) throw ShopServer.refuse(400, "请选择商品");
        return out;
    }

    /**
     * What the store's coupon record takes off these lines: null unless unused, within its validity and the
     * lines it applies to (all, listed products, a category and below) reach its threshold.
     */
    static BigDecimal discount(JsonObject store, JsonObject rec, List<JsonObject> lines) {
        String now = ShopServer.now();
        if (!str(rec, "storeId").equals(str(store, "id")) || rec.get("status").getAsInt() != 1
                || now.compareTo(str(rec, "validStartTime")) < 0 || now.compareTo(str(rec, "validEndTime")) > 0) return null;
        JsonObject c = s.find("coupons", "id", str(rec, "couponId"));
        int used = c.get("used").getAsInt();
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject l : lines) {
            String pi = str(l, "productInfoId");
            if (used == 10 || used == 20 && strings(c, "productInfoIds").contains(pi) || used == 30 && under(str(product(pi), "categoryId"), str(c, "categoryId")))
                sum = sum.add(new BigDecimal(str(l, "amount")));
        }
        if (sum.signum() == 0 || sum.compareTo(new BigDecimal(str(c, "withAmount"))) < 0) return null;
        return (c.get("type").getAsInt() == 1 ? new BigDecimal(str(c, "usedAmount")).min(sum)
                : sum.subtract(sum.multiply(new BigDecimal(str(c, "usedDiscount"))))).setScale(2, RoundingMode.HALF_UP);
    }
}
