// Stand-in for the shop's zwx-order orders of a store: the list by status (paged), the detail, cancelling an
// unpaid order, confirming receipt, and the deliveries of an order (a parent's are its children's).
package com.example.shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import static com.example.shopserver.CatalogModule.str;

public class OrdersModule implements Module {
    static ShopServer s;

    @Override
    public void register(ShopServer server) {
        s = server;
        s.get("/zwx-order/bizsalesorder/app/page", r -> {
            String status = r.param("orderStatus");
            List<JsonObject> out = orders(r);
            out.removeIf(o -> status != null && !status.equals(str(o, "orderStatus")));
            out.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
            return ShopServer.page(out, r.intParam("current", 1), r.intParam("size", 10));
        });
        s.get("/zwx-order/bizsalesorder/detail/", r -> order(r, r.tail()));
        s.post("/zwx-order/bizsalesorder/cancel", r -> {
            JsonObject o = order(r, r.param("id"));
            if (o.get("orderStatus").getAsInt() != 1) throw ShopServer.refuse(400, "订单不是待支付状态，无法取消");
            cancel(o);
            return null;
        });
        s.get("/zwx-order/bizsalesorder/confirm/", r -> {
            JsonObject o = order(r, r.tail());
            if (o.get("orderStatus").getAsInt() != 5) throw ShopServer.refuse(400, "订单未全部发货，无法确认收货");
            status(o, 6);
            return null;
        });
        s.get("/zwx-order/bizsalesorderexpress/detail/", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : parts(order(r, r.tail()))) {
                JsonObject e = s.find("express", "orderId", str(p, "id"));
                if (e != null) out.add(e);
            }
            return out;
        });
    }

    /** The store's orders; an unpaid one is cancelled a day after its updateTime, when the app's countdown ends. */
    static List<JsonObject> orders(Req r) throws Exception {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : s.all("orders"))
            if (str(o, "storeId").equals(str(r.user(), "id"))) {
                if (o.get("orderStatus").getAsInt() == 1 && new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        .parse(str(o, "updateTime")).getTime() + 86400000L < System.currentTimeMillis()) cancel(o);
                out.add(o);
            }
        return out;
    }

    static JsonObject order(Req r, String id) throws Exception {
        for (JsonObject o : orders(r)) if (str(o, "id").equals(id)) return o;
        throw ShopServer.error(404, "订单不存在");
    }

    /** Cancels the order and its children and gives back the coupon it used. */
    static void cancel(JsonObject o) {
        status(o, 2);
        JsonObject c = s.find("couponRecords", "id", String.valueOf(str(o, "couponRecordId")));
        if (c != null) {
            c.addProperty("status", 1);
            c.remove("orderId");
        }
    }

    static void status(JsonObject o, int status) {
        for (JsonObject p : parts(o)) {
            p.addProperty("orderStatus", status);
            p.addProperty("updateTime", ShopServer.now());
        }
    }

    /** The order and its child orders. */
    static List<JsonObject> parts(JsonObject o) {
        List<JsonObject> l = new ArrayList<>();
        l.add(o);
        if (o.has("childList")) for (JsonElement c : o.getAsJsonArray("childList")) l.add(c.getAsJsonObject());
        return l;
    }
}
