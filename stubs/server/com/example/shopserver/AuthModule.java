// Stand-in for the shop's zwx-auth service: password login issuing in-memory tokens.
package com.example.shopserver;

import com.google.gson.JsonObject;

import java.util.UUID;

public class AuthModule implements Module {
    @Override
    public void register(ShopServer s) {
        s.seed("/seed/store.json");
        s.open("/zwx-auth/oauth/token");
        s.post("/zwx-auth/oauth/token", r -> {
            JsonObject u = s.find("stores", "account", String.valueOf(r.param("username")));
            JsonObject t = new JsonObject();
            if (u == null || !u.get("password").getAsString().equals(r.param("password"))) {
                t.addProperty("error", "invalid_grant");
                t.addProperty("error_description", "用户名或密码不正确");
                return ShopServer.json(400, t);
            }
            t.addProperty("access_token", s.tokenFor(u.get("account").getAsString()));
            t.addProperty("token_type", "bearer");
            t.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
            t.addProperty("expires_in", 7200);
            t.add("user_id", u.get("id"));
            t.add("account", u.get("account"));
            t.add("user_name", u.get("name"));
            t.add("avatar", u.get("avatar"));
            return ShopServer.json(200, t);
        });
    }
}
