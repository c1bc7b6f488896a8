// Stand-in for the shop's zwx-product catalog, and the seeds of the shared domain (catalog, coupons, cart,
// orders, wallet, addresses): product detail and page, category trees, search groups, add to cart;
// static helpers that the other modules use on the same data.
package com.example.shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CatalogModule implements Module {
    static ShopServer s;

    @Override
    public void register(ShopServer server) {
        s = server;
        for (String f : new String[]{"catalog", "coupons", "cart", "orders"}) s.seed("/seed/" + f + ".json");
        s.get("/zwx-product/productinfo/purchase/detail/", r -> detail(r.user(), product(r.tail())));
        s.get("/zwx-product/productinfo/purchase/page", r -> {
            String cat = r.param("categoryId"), name = r.param("name"), ids = r.param("propValIds");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : s.all("productInfos"))
                if (onSale(p) && (empty(cat) || under(str(p, "categoryId"), cat))
                        && (empty(name) || str(p, "name").contains(name)) && (empty(ids) || matches(p, ids)))
                    out.add(info(p));
            return ShopServer.page(out, r.intParam("current", 1), r.intParam("size", 10));
        });
        s.get("/zwx-marketing/marketingcategory/tree", r -> tree("marketingCategories", "0"));
        s.get("/zwx-product/productcategory/tree", r -> tree("productCategories", "0"));
        s.get("/zwx-product/productpropkeytemplate/selectSearchKeyValByCategoryId", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject g : s.all("searchProps")) if (under(r.param("categoryId"), str(g, "categoryId"))) out.add(g);
            return out;
        });
        s.post("/zwx-product/shoppingcart/submit", r -> {
            String id = r.param("productId"), store = str(r.user(), "id");
            JsonObject k = sku(id), p = productOf(id), charge = r.json().getAsJsonObject("charge");
            int n = Integer.parseInt(r.param("buyNum"));
            if (k == null || !onSale(p) || !on(k)) throw ShopServer.refuse(400, "商品已下架");
            List<String> vals = attrVals(charge);
            if (n < 1 || vals.size() != chargeUnit(p).getAsJsonArray("attrs").size()) throw ShopServer.refuse(400, "请填写购买数量和计价属性");
            for (JsonObject c : cartRows(store))
                if (str(c, "productId").equals(id) && norm(attrVals(c.getAsJsonObject("charge"))).equals(norm(vals))) {
                    c.addProperty("buyNum", c.get("buyNum").getAsInt() + n);
                    return null;
                }
            JsonObject c = new JsonObject(), ch = new JsonObject();
            c.addProperty("id", s.nextId());
            c.addProperty("storeId", store);
            c.addProperty("productId", id);
            c.add("productInfoId", p.get("id"));
            c.addProperty("buyNum", n);
            ch.add("chargeUnitId", p.get("chargeUnitId"));
            ch.add("attrs", charge != null && charge.has("attrs") ? charge.get("attrs") : new JsonArray());
            c.add("charge", ch);
            s.db().getAsJsonArray("cart").add(c);
            return null;
        });
        s.get("/zwx-product/shoppingcart/count", r -> {
            int n = 0;
            for (JsonObject c : cartRows(str(r.user(), "id"))) if (onSale(product(str(c, "productInfoId")))) n++;
            return n;
        });
    }

    static boolean empty(String v) { return v == null || v.isEmpty(); }

    /** A field as a string, null if absent. */
    public static String str(JsonObject o, String f) {
        JsonElement e = o.get(f);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public static List<String> strings(JsonObject o, String f) {
        List<String> l = new ArrayList<>();
        if (o.has(f)) for (JsonElement e : o.getAsJsonArray(f)) l.add(e.getAsString());
        return l;
    }

    public static JsonObject product(String productInfoId) { return s.find("productInfos", "id", productInfoId); }

    /** The SKU record (an element of its productInfo's "products"). */
    public static JsonObject sku(String skuId) {
        JsonObject p = productOf(skuId);
        return p == null ? null : find(p.getAsJsonArray("products"), skuId);
    }

    /** The productInfo holding the SKU. */
    public static JsonObject productOf(String skuId) {
        for (JsonObject p : s.all("productInfos")) if (find(p.getAsJsonArray("products"), skuId) != null) return p;
        return null;
    }

    static JsonObject find(JsonArray a, String id) {
        for (JsonElement e : a) if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    public static JsonObject chargeUnit(JsonObject p) { return s.find("chargeUnits", "chargeUnitId", str(p, "chargeUnitId")); }

    public static boolean onSale(JsonObject p) { return p != null && p.get("status").getAsInt() == 1; }

    /** A SKU is on unless it has status 0. */
    public static boolean on(JsonObject k) { return !k.has("status") || k.get("status").getAsInt() != 0; }

    public static List<JsonObject> skus(JsonObject p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("products")) if (on(e.getAsJsonObject())) l.add(e.getAsJsonObject());
        return l;
    }

    /** The SKU's sale property values, e.g. "原味,330ml罐" ("" without). */
    public static String skuName(JsonObject k) { return String.join(",", strings(k, "salePropValNames")); }

    /** Whether category cat is top or lies below it in the product category tree. */
    public static boolean under(String cat, String top) {
        for (JsonObject c; cat != null; cat = c == null ? null : str(c, "parentId")) {
            if (cat.equals(top)) return true;
            c = s.find("productCategories", "id", cat);
        }
        return false;
    }

    public static boolean vip(JsonObject store) { return store.has("vip") && store.get("vip").getAsInt() == 1; }

    /** The SKU's price for the store: vipPurchasePrice for a VIP store, else purchasePrice. */
    public static BigDecimal priceFor(JsonObject store, JsonObject k) { return new BigDecimal(str(k, vip(store) ? "vipPurchasePrice" : "purchasePrice")); }

    /** The attrVal list of a charge {chargeUnitId, attrs:[{attrVal}]} (empty for null). */
    public static List<String> attrVals(JsonObject charge) {
        List<String> l = new ArrayList<>();
        if (charge != null && charge.has("attrs")) for (JsonElement e : charge.getAsJsonArray("attrs")) l.add(str(e.getAsJsonObject(), "attrVal"));
        return l;
    }

    static List<String> norm(List<String> vals) {
        List<String> l = new ArrayList<>();
        for (String v : vals) l.add(new BigDecimal(v).stripTrailingZeros().toPlainString());
        return l;
    }

    /** As AppUtil.formula: {i} becomes the i-th value, + - * / and parentheses, rounded to 2 places. */
    public static BigDecimal formula(String f, List<String> vals) {
        for (int i = 0; i < vals.size(); i++) f = f.replace("{" + i + "}", "(" + vals.get(i) + ")");
        return new BigDecimal(sum(f.replace(" ", ""), new int[1])).setScale(2, RoundingMode.HALF_UP);
    }

    static double sum(String f, int[] i) {
        double v = prod(f, i);
        while (i[0] < f.length() && "+-".indexOf(f.charAt(i[0])) >= 0) v = f.charAt(i[0]++) == '+' ? v + prod(f, i) : v - prod(f, i);
        return v;
    }

    static double prod(String f, int[] i) {
        double v = atom(f, i);
        while (i[0] < f.length() && "*/".indexOf(f.charAt(i[0])) >= 0) v = f.charAt(i[0]++) == '*' ? v * atom(f, i) : v / atom(f, i);
        return v;
    }

    static double atom(String f, int[] i) {
        if (f.charAt(i[0]) == '(') {
            i[0]++;
            double v = sum(f, i);
            i[0]++;
            return v;
        }
        if (f.charAt(i[0]) == '-') {
            i[0]++;
            return -atom(f, i);
        }
        int b = i[0];
        while (i[0] < f.length() && (Character.isDigit(f.charAt(i[0])) || f.charAt(i[0]) == '.')) i[0]++;
        return Double.parseDouble(f.substring(b, i[0]));
    }

    /**
     * A line's money as the cart computes it: price × max(formula, minimumSale) × buyNum with charge attrs,
     * else price × max(buyNum, minimumSale); 2 places.
     */
    public static BigDecimal lineAmount(JsonObject store, JsonObject k, int buyNum, List<String> vals) {
        BigDecimal min = new BigDecimal(str(k, "minimumSale")), n = BigDecimal.valueOf(buyNum), coef = BigDecimal.ONE;
        if (vals.isEmpty()) n = n.max(min.setScale(0, RoundingMode.DOWN));
        else coef = formula(str(chargeUnit(productOf(str(k, "id"))), "formula"), vals).max(min);
        return priceFor(store, k).multiply(coef).multiply(n).setScale(2, RoundingMode.HALF_UP);
    }

    /** The store's cart rows (db "cart"). */
    public static List<JsonObject> cartRows(String storeId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : s.all("cart")) if (str(c, "storeId").equals(storeId)) l.add(c);
        return l;
    }

    static String pick(List<JsonObject> ks, String f, int sign) {
        String best = null;
        for (JsonObject k : ks) if (best == null || new BigDecimal(str(k, f)).compareTo(new BigDecimal(best)) * sign > 0) best = str(k, f);
        return best;
    }

    /** A product as the page records and detail's productInfo show it: min/max prices of its SKUs, chargeUnit. */
    public static JsonObject info(JsonObject p) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "name", "image", "categoryId", "supplierId"}) o.add(f, p.get(f));
        List<JsonObject> ks = skus(p);
        for (String f : new String[]{"PurchasePrice", "VipPurchasePrice"}) {
            String g = f.substring(0, 1).toLowerCase() + f.substring(1);
            o.addProperty("min" + f, pick(ks, g, -1));
            o.addProperty("max" + f, pick(ks, g, 1));
        }
        o.add("chargeUnit", chargeUnit(p));
        return o;
    }

    /** A home column product {productInfoId, productName, picUrl, minPrice} with the store's price. */
    public static JsonObject card(JsonObject store, JsonObject p) {
        JsonObject o = new JsonObject();
        o.add("productInfoId", p.get("id"));
        o.add("productName", p.get("name"));
        o.add("picUrl", p.get("image"));
        BigDecimal min = null;
        for (JsonObject k : skus(p)) min = min == null ? priceFor(store, k) : min.min(priceFor(store, k));
        o.addProperty("minPrice", min.toPlainString());
        return o;
    }

    public static boolean favourite(JsonObject store, JsonObject p) {
        for (JsonObject f : s.all("favourites"))
            if (str(f, "storeId").equals(str(store, "id")) && str(f, "productInfoId").equals(str(p, "id"))) return true;
        return false;
    }

    static JsonObject detail(JsonObject store, JsonObject p) {
        if (!onSale(p)) throw ShopServer.refuse(400, "商品已下架");
        JsonObject d = new JsonObject();
        JsonArray images = new JsonArray(), products = new JsonArray();
        for (JsonElement e : p.has("images") ? p.getAsJsonArray("images") : ShopServer.GSON.toJsonTree(new String[]{str(p, "image")}).getAsJsonArray()) {
            JsonObject i = new JsonObject();
            i.add("url", e);
            images.add(i);
        }
        for (JsonObject k : skus(p)) {
            JsonObject o = k.deepCopy();
            o.addProperty("image", k.has("image") ? str(k, "image") : "");
            o.add("salePropValIds", ShopServer.GSON.toJsonTree(strings(k, "salePropValIds")));
            o.add("salePropValNames", ShopServer.GSON.toJsonTree(strings(k, "salePropValNames")));
            products.add(o);
        }
        d.add("images", images);
        d.add("productInfo", info(p));
        d.add("products", products);
        for (String f : new String[]{"salePropKeyNames", "paramPropKeyNames", "paramVals", "introductions"})
            d.add(f, p.has(f) ? p.get(f) : new JsonArray());
        d.addProperty("myFavourite", favourite(store, p));
        return d;
    }

    /** Selected propVal ids ("a|b"): one of each search group's selected values must be on the product. */
    static boolean matches(JsonObject p, String ids) {
        Map<String, Boolean> groups = new HashMap<>();
        List<String> has = strings(p, "propValIds");
        for (String id : ids.split("\\|")) {
            String g = id;
            for (JsonObject o : s.all("searchProps")) if (find(o.getAsJsonArray("propVals"), id) != null) g = str(o, "id");
            groups.merge(g, has.contains(id), Boolean::logicalOr);
        }
        return !groups.containsValue(false);
    }

    static JsonArray tree(String key, String parent) {
        JsonArray a = new JsonArray();
        for (JsonObject c : s.all(key))
            if (str(c, "parentId").equals(parent)) {
                JsonObject o = c.deepCopy();
                JsonArray children = tree(key, str(c, "id"));
                if (children.size() > 0) o.add("children", children);
                a.add(o);
            }
        return a;
    }
}
