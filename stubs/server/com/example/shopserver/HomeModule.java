// Stand-in for the shop's zwx-marketing home columns: the home templates built from the home seed's
// columns, with the catalog's on-sale products (store prices) and marketing categories.
package com.example.shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.example.shopserver.CatalogModule.*;

public class HomeModule implements Module {
    static ShopServer s;

    @Override
    public void register(ShopServer server) {
        s = server;
        s.seed("/seed/home.json");
        s.get("/zwx-marketing/column/app/advert", r -> {
            JsonArray content = new JsonArray();
            for (JsonObject c : s.all("homeColumns")) {
                JsonObject o = new JsonObject();
                for (String f : new String[]{"id", "templateCode", "name", "picUrl"}) o.add(f, c.get(f));
                o.add("advertInfos", c.get("adverts"));
                o.add("navigationInfos", c.get("navigations"));
                List<JsonObject> cards = cards(r.user(), c);
                JsonArray shown = shown(c, cards);
                o.add("productInfos", shown);
                o.addProperty("hasMore", cards.size() > shown.size());
                JsonArray cats = new JsonArray();
                for (String id : strings(c, "categoryIds")) {
                    JsonObject m = s.find("marketingCategories", "id", id), ci = new JsonObject();
                    List<JsonObject> l = new ArrayList<>();
                    for (JsonObject p : s.all("productInfos"))
                        if (onSale(p) && under(str(p, "categoryId"), str(m, "categoryId"))) l.add(card(r.user(), p));
                    ci.add("id", m.get("id"));
                    ci.add("name", m.get("name"));
                    ci.add("productInfos", shown(c, l));
                    cats.add(ci);
                }
                o.add("categoryInfos", cats);
                if (c.has("status")) {
                    JsonObject pi = new JsonObject(), a = new JsonObject(), page = new JsonObject();
                    a.add("status", c.get("status"));
                    a.addProperty("effectiveTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            .format(new Date(System.currentTimeMillis() + c.get("hours").getAsLong() * 3600000)));
                    page.add("records", o.get("productInfos"));
                    pi.add("activity", a);
                    pi.add("page", page);
                    JsonArray pis = new JsonArray();
                    pis.add(pi);
                    o.add("promotionInfos", pis);
                }
                content.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("content", content);
            return d;
        });
        s.get("/zwx-marketing/column/product/page", r -> {
            JsonObject c = s.find("homeColumns", "id", r.param("columnId"));
            if (c == null) throw ShopServer.refuse(400, "栏目不存在");
            return ShopServer.page(cards(r.user(), c), r.intParam("current", 1), r.intParam("size", 10));
        });
    }

    /** The column's on-sale products as cards, in the seed's order. */
    static List<JsonObject> cards(JsonObject store, JsonObject c) {
        List<JsonObject> l = new ArrayList<>();
        for (String id : strings(c, "productInfoIds")) if (onSale(product(id))) l.add(card(store, product(id)));
        return l;
    }

    /** The first "show" of the list (all without). */
    static JsonArray shown(JsonObject c, List<JsonObject> l) {
        return ShopServer.GSON.toJsonTree(l.subList(0, c.has("show") ? Math.min(l.size(), c.get("show").getAsInt()) : l.size())).getAsJsonArray();
    }
}
