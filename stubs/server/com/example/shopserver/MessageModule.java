// Stand-in for the shop's zwx-message: the store's messages (paged, newest first; read flag), news items and
// push devices (removed by their registration id, also without a token, as logout sends it after a 401).
package com.example.shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.example.shopserver.CatalogModule.str;

public class MessageModule implements Module {
    @Override
    public void register(ShopServer s) {
        s.seed("/seed/messages.json");
        s.open("/zwx-message/pushdevice/remove");
        s.get("/zwx-message/message/page", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : s.all("messages")) if (str(m, "storeId").equals(str(r.user(), "id"))) l.add(m);
            l.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
            return ShopServer.page(l, r.intParam("current", 1), r.intParam("size", 10));
        });
        s.get("/zwx-message/message/read", r -> {
            JsonObject m = s.find("messages", "id", r.param("messageId"));
            if (m == null || !str(m, "storeId").equals(str(r.user(), "id"))) throw ShopServer.refuse(400, "消息不存在");
            m.addProperty("isRead", 1);
            return null;
        });
        s.get("/zwx-message/news/detail", r -> {
            JsonObject n = s.find("news", "id", r.param("id"));
            if (n == null) throw ShopServer.refuse(400, "资讯不存在");
            return n;
        });
        s.post("/zwx-message/pushdevice/remove", r -> {
            JsonArray a = s.db().getAsJsonArray("pushDevices");
            for (int i = a.size() - 1; i >= 0; i--) if (str(a.get(i).getAsJsonObject(), "imei").equals(r.param("imei"))) a.remove(i);
            return null;
        });
    }
}
