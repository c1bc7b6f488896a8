// Stand-in for the shop's zwx-user store card (store/storeDetail, store/updateStoreInfo) and for the
// picture store: oss/grantToken grants one signed upload, kept in the server's files, served at /files/<name>.
package com.example.shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class StoreCardModule implements Module {
    static final String[] CARD = {"storeImgs", "storeName", "categoryId", "linkPhone", "linkName", "provinceName", "cityName",
            "areaName", "province_id", "city_id", "area_id", "detailedAddress", "storeInfo", "storePhoto1", "storePhoto2",
            "storePhoto3", "storePhoto4", "lat", "lng"};
    final Map<String, String> grants = new ConcurrentHashMap<>();

    /** The record's key of a card field: the card's name and picture are the store's own "name" and "avatar". */
    static String key(String f) {
        return f.equals("storeName") ? "name" : f.equals("storeImgs") ? "avatar" : f;
    }

    /** The store named by "id": only the signed-in store's own card. */
    static JsonObject store(Req r) {
        if (!r.user().get("id").getAsString().equals(r.param("id"))) throw ShopServer.refuse(403, "无权查看或修改该店铺");
        return r.user();
    }

    @Override
    public void register(ShopServer s) {
        s.seed("/seed/storecard.json");
        s.get("/zwx-user/store/storeDetail", r -> {
            JsonObject st = store(r), d = new JsonObject();
            d.add("id", st.get("id"));
            for (String f : CARD) d.addProperty(f, st.has(key(f)) ? st.get(key(f)).getAsString() : "");
            JsonArray names = new JsonArray();
            for (String id : d.get("categoryId").getAsString().split(",")) {
                JsonObject c = s.find("productCategories", "id", id);
                if (c != null) names.add(c.get("name"));
            }
            d.add("categoryNames", names);
            return d;
        });
        s.post("/zwx-user/store/updateStoreInfo", r -> {
            JsonObject st = store(r);
            for (String f : CARD) if (r.param(f) != null) st.addProperty(key(f), r.param(f).replace(r.base(), "{base}"));
            return null;
        });
        s.get("/zwx-resource/oss/grantToken", r -> {
            String name = s.nextId() + "_" + r.param("fileName"), sign = UUID.randomUUID().toString();
            grants.put(name, sign);
            JsonObject d = new JsonObject();
            d.addProperty("uploadUrl", r.base() + "/files/" + name + "?signature=" + sign);
            d.addProperty("url", r.base() + "/files/" + name);
            return d;
        });
        s.post("/files/", r -> {
            if (!grants.remove(r.tail(), r.query("signature"))) throw ShopServer.error(403, "上传凭证无效");
            s.files.put(r.tail(), r.body());
            return null;
        });
    }
}
