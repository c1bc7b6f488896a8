// Stand-in for the product detail's coupons (zwx-marketing) and favourites (zwx-product): coupons that apply
// to a product with the store's take count, taking one up to its limit, adding and removing favourites.
package com.example.shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.example.shopserver.CatalogModule.*;

public class DetailModule implements Module {
    static ShopServer s;

    /** The store's records of the coupon. */
    static int taken(JsonObject store, String couponId) {
        int n = 0;
        for (JsonObject r : s.all("couponRecords")) if (str(r, "couponId").equals(couponId) && str(r, "storeId").equals(str(store, "id"))) n++;
        return n;
    }

    /** Whether the coupon is valid now and applies to the product (all, listed products, or a category above it). */
    static boolean applies(JsonObject c, JsonObject p) {
        int used = c.get("used").getAsInt();
        return str(c, "validEndTime").compareTo(ShopServer.now()) > 0 && (used == 10
                || used == 20 && strings(c, "productInfoIds").contains(str(p, "id"))
                || used == 30 && under(str(p, "categoryId"), str(c, "categoryId")));
    }

    @Override
    public void register(ShopServer server) {
        s = server;
        s.get("/zwx-marketing/coupon/getCouponsByProductInfoId", r -> {
            JsonObject p = product(r.param("productInfoId")), out = new JsonObject();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : s.all("coupons"))
                if (p != null && applies(c, p)) {
                    JsonObject o = c.deepCopy();
                    o.addProperty("myTakeCount", taken(r.user(), str(c, "id")));
                    l.add(o);
                }
            out.add("records", ShopServer.GSON.toJsonTree(l));
            return out;
        });
        s.post("/zwx-marketing/coupon/getExt", r -> {
            JsonObject c = s.find("coupons", "id", r.param("couponId")), out = new JsonObject();
            String err = c == null || str(c, "validEndTime").compareTo(ShopServer.now()) < 0 ? "优惠券已失效"
                    : taken(r.user(), str(c, "id")) >= c.get("takeLimit").getAsInt() ? "已达领取上限" : null;
            out.addProperty("success", err == null);
            out.addProperty("errorMsg", err);
            if (err != null) return out;
            JsonObject rec = new JsonObject();
            rec.addProperty("id", s.nextId());
            rec.add("couponId", c.get("id"));
            rec.add("storeId", r.user().get("id"));
            rec.addProperty("status", 1);
            rec.add("validStartTime", c.get("validStartTime"));
            rec.add("validEndTime", c.get("validEndTime"));
            rec.addProperty("createTime", ShopServer.now());
            s.db().getAsJsonArray("couponRecords").add(rec);
            return out;
        });
        s.post("/zwx-product/productfavourite/save", r -> {
            for (String id : r.param("productInfoIds").split(","))
                if (product(id) == null) throw ShopServer.refuse(400, "商品不存在");
                else if (!favourite(r.user(), product(id))) {
                    JsonObject f = new JsonObject();
                    f.add("storeId", r.user().get("id"));
                    f.addProperty("productInfoId", id);
                    s.db().getAsJsonArray("favourites").add(f);
                }
            return null;
        });
        s.delete("/zwx-product/productfavourite/remove", r -> {
            List<String> ids = Arrays.asList(r.param("productInfoIds").split(","));
            JsonArray a = s.db().getAsJsonArray("favourites");
            for (int i = a.size() - 1; i >= 0; i--) {
                JsonObject f = a.get(i).getAsJsonObject();
                if (str(f, "storeId").equals(str(r.user(), "id")) && ids.contains(str(f, "productInfoId"))) a.remove(i);
            }
            return null;
        });
    }
}
