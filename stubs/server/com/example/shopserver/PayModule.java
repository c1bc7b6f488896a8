// Stand-in for the shop's zwx-payment wallet and unified pay, the store's pay password and the SMS gateway:
// the wallet (peas and balance, in cents) lives on the store record; unified pay only builds the WeChat or
// Alipay parameters of an order (it cannot pay); a "sent" SMS code is written to the server's SMS log.
package com.example.shopserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Random;

public class PayModule implements Module {
    static ShopServer s;

    @Override
    public void register(ShopServer server) {
        s = server;
        s.get("/zwx-payment/bizuserwallet/app/detail", r -> {
            JsonObject d = new JsonObject();
            d.addProperty("amount", r.user().get("amount").getAsLong());
            d.addProperty("peas", r.user().get("peas").getAsLong());
            return d;
        });
        s.get("/zwx-user/store/payPasswordExit", r -> r.user().has("payPassword"));
        s.post("/zwx-user/store/checkPayPassword", r -> r.user().has("payPassword")
                && r.user().get("payPassword").getAsString().equals(r.form("payPassword")));
        s.post("/zwx-payment/bizuserwallet/pay", r -> {
            JsonObject o = unpaid(r, r.param("orderId")), u = r.user();
            String f = "1".equals(r.param("payWay")) ? "peas" : "amount";
            long cost = cents(o);
            if (u.get(f).getAsLong() < cost) throw ShopServer.refuse(400, f.equals("peas") ? "咋豆不足" : "余额不足");
            u.addProperty(f, u.get(f).getAsLong() - cost);
            if (f.equals("peas")) MeModule.record(u, "咋豆支付", -cost);
            paid(o);
            MeModule.paid(orders(r), o, u);
            return null;
        });
        s.post("/zwx-payment/unifiedpay/pay", r -> {
            JsonObject o = unpaid(r, r.param("merchantOrderNum"));
            String nonce = Long.toHexString(new Random().nextLong()), amount = new BigDecimal(cents(o)).movePointLeft(2).toString();
            if ("alipay".equals(r.param("channelCode")))
                return "app_id=2021000000000000&method=alipay.trade.app.pay&biz_content={\"out_trade_no\":\"" + o.get("id").getAsString()
                        + "\",\"total_amount\":\"" + amount + "\",\"subject\":\"" + r.param("paymentSubject") + "\"}&sign=" + nonce;
            JsonObject d = new JsonObject();
            d.addProperty("appid", r.param("configCode"));
            d.addProperty("partnerid", "1900000109");
            d.addProperty("prepayid", "wx" + s.nextId() + nonce);
            d.addProperty("noncestr", nonce);
            d.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            d.addProperty("package", "Sign=WXPay");
            // This sign is a hash of the nonce and amount only, unlike WeChat Pay, which checks an
            // MD5 or HMAC-SHA256 signature over all the parameters made with the merchant key, so
            // WeChat refuses these parameters.
            d.addProperty("sign", Integer.toHexString((nonce + amount).hashCode()).toUpperCase());
            return d;
        });
        s.post("/zwx-message/sms/sendValidationCode", r -> {
            s.sms.add(r.param("phone") + ":" + String.format("%06d", new Random().nextInt(1000000)));
            return null;
        });
        s.post("/zwx-message/sms/checkValidationCode", r -> codeOk(r.param("phone"), r.param("code")));
        s.post("/zwx-user/store/updatePasswordOrPayPassword", r -> {
            if (!r.user().get("phone").getAsString().equals(r.param("phone")) || !codeOk(r.param("phone"), r.param("code")))
                throw ShopServer.refuse(400, "验证码错误");
            r.user().addProperty("payPassword", r.param("payPassword"));
            return null;
        });
    }

    /** Whether code is the last one sent to the phone. */
    static boolean codeOk(String phone, String code) {
        for (int i = s.sms.size() - 1; i >= 0; i--)
            if (s.sms.get(i).startsWith(phone + ":")) return s.sms.get(i).equals(phone + ":" + code);
        return false;
    }

    /** The collection of the request's tradeType: purchase orders, recharge orders or VIP orders. */
    static String orders(Req r) {
        String t = r.param("tradeType");
        return "PeasRecharge".equals(t) ? "rechargeOrders" : "ChargeVip".equals(t) ? "vipOrders" : "orders";
    }

    /** The store's order of the request's tradeType, refused unless it awaits payment. */
    static JsonObject unpaid(Req r, String id) {
        JsonObject o = s.find(orders(r), "id", String.valueOf(id));
        if (o == null || !o.get("storeId").getAsString().equals(r.user().get("id").getAsString()))
            throw ShopServer.refuse(400, "订单不存在");
        if (o.get("orderStatus").getAsInt() != 1) throw ShopServer.refuse(400, "订单已支付或已取消");
        return o;
    }

    static long cents(JsonObject o) { return new BigDecimal(o.get("totalMoney").getAsString()).movePointRight(2).longValue(); }

    static void paid(JsonObject o) {
        o.addProperty("orderStatus", 3);
        o.addProperty("updateTime", ShopServer.now());
    }
}
