// Stand-in for the shop's "my" services: the store's summary (zwx-user info/my), its peas records, the recharge
// tiers and recharge orders (zwx-payment), its coupons (zwx-marketing couponrecord/my) and the VIP offer and
// orders; what a paid recharge or VIP order gives the store (called by PayModule).
package com.example.shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import static com.example.shopserver.CatalogModule.str;

public class MeModule implements Module {
    static ShopServer s;

    @Override
    public void register(ShopServer server) {
        s = server;
        s.seed("/seed/me.json");
        s.get("/zwx-user/info/my", r -> {
            JsonObject d = new JsonObject();
            d.add("realName", r.user().get("name"));
            d.add("avatar", r.user().get("avatar"));
            d.addProperty("vip", CatalogModule.vip(r.user()) ? 1 : 0);
            return d;
        });
        s.get("/zwx-payment/bizstoredvaluerecord/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : s.all("storedValueRecords")) if (str(o, "storeId").equals(str(r.user(), "id"))) out.add(0, o);
            return ShopServer.page(out, r.intParam("current", 1), r.intParam("size", 10));
        });
        s.get("/zwx-payment/bizstoredvaluemanagement/app/active", r -> s.db().get("storedValueTiers"));
        s.post("/zwx-payment/bizstoredvalueorder/save", r -> {
            BigDecimal amount;
            try {
                amount = new BigDecimal(r.param("amount")).setScale(2, RoundingMode.DOWN);
            } catch (RuntimeException e) {
                amount = BigDecimal.ZERO;
            }
            if (amount.signum() <= 0 || amount.compareTo(BigDecimal.valueOf(999999)) > 0) throw ShopServer.refuse(400, "充值金额要大于0少于999999");
            JsonObject t = tier(amount.longValue());
            JsonObject o = order("rechargeOrders", r, amount.toPlainString());
            o.addProperty("bonus", t == null ? 0 : t.get("amount").getAsLong());
            if (t != null) o.add("couponLists", t.get("couponLists"));
            return answer(o);
        });
        s.get("/zwx-marketing/couponrecord/my", r -> {
            boolean valid = "1".equals(r.param("status"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.all("couponRecords"))
                if (str(c, "storeId").equals(str(r.user(), "id")) && valid == (str(c, "status").equals("1")
                        && ShopServer.now().compareTo(str(c, "validEndTime")) <= 0)) {
                    JsonObject o = c.deepCopy();
                    o.add("coupon", s.find("coupons", "id", str(c, "couponId")));
                    out.add(o);
                }
            return ShopServer.page(out, r.intParam("current", 1), r.intParam("size", 10));
        });
        s.get("/zwx-user/charge-vip/chargeVipDetail", r -> s.db().get("vipOffer"));
        s.post("/zwx-user//charge-vip-order/save", r -> answer(order("vipOrders", r, str(s.db().getAsJsonObject("vipOffer"), "price"))));
    }

    /** The richest tier the amount (yuan) reaches, null if none. */
    static JsonObject tier(long amount) {
        JsonObject best = null;
        for (JsonObject t : s.all("storedValueTiers"))
            if (t.get("overAmount").getAsLong() <= amount && (best == null || t.get("overAmount").getAsLong() > best.get("overAmount").getAsLong())) best = t;
        return best;
    }

    /** A new unpaid order of the store in the collection, for totalMoney yuan. */
    static JsonObject order(String key, Req r, String totalMoney) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s.nextId());
        o.add("storeId", r.user().get("id"));
        o.addProperty("orderStatus", 1);
        o.addProperty("totalMoney", totalMoney);
        o.addProperty("createTime", ShopServer.now());
        s.db().getAsJsonArray(key).add(o);
        return o;
    }

    static JsonObject answer(JsonObject o) {
        JsonObject d = new JsonObject();
        d.add("id", o.get("id"));
        d.add("amount", o.get("totalMoney"));
        return d;
    }

    /** A line of the store's peas records. */
    static void record(JsonObject u, String title, long peas) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s.nextId());
        o.add("storeId", u.get("id"));
        o.addProperty("title", title);
        o.addProperty("peas", peas);
        o.addProperty("createTime", ShopServer.now());
        s.db().getAsJsonArray("storedValueRecords").add(o);
    }

    /** A paid recharge adds its amount and bonus to the peas and gives its coupons; a paid VIP order makes the store VIP. */
    static void paid(String key, JsonObject o, JsonObject u) {
        if (key.equals("vipOrders")) u.addProperty("vip", 1);
        if (!key.equals("rechargeOrders")) return;
        long peas = PayModule.cents(o) + o.get("bonus").getAsLong() * 100;
        u.addProperty("peas", u.get("peas").getAsLong() + peas);
        record(u, "咋豆充值", peas);
        if (o.has("couponLists")) for (JsonElement e : o.getAsJsonArray("couponLists"))
            for (int i = 0; i < e.getAsJsonObject().get("num").getAsInt(); i++) {
                JsonObject c = s.find("coupons", "id", str(e.getAsJsonObject(), "couponId")), rec = new JsonObject();
                rec.addProperty("id", s.nextId());
                rec.add("couponId", c.get("id"));
                rec.add("storeId", u.get("id"));
                rec.addProperty("status", 1);
                rec.add("validStartTime", c.get("validStartTime"));
                rec.add("validEndTime", c.get("validEndTime"));
                rec.addProperty("createTime", ShopServer.now());
                s.db().getAsJsonArray("couponRecords").add(rec);
            }
    }
}
