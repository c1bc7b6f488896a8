// Stand-in for the shop's zwx-system edition check, the splash advert, the APK download and the
// picture/file host: pictures are generated solid-colour PNGs, one colour per name.
package com.example.shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLConnection;
import java.util.Random;

public class SystemModule implements Module {
    static { System.setProperty("java.awt.headless", "true"); }

    static String apk(JsonObject edition) { return "zzproduct-" + edition.get("editionCode").getAsString() + ".apk"; }

    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    @Override
    public void register(ShopServer s) {
        s.seed("/seed/system.json");
        s.open("/zwx-system/edition/newest", "/download/", "/img/", "/files/");
        s.post("/zwx-system/edition/newest", r -> {
            JsonObject best = null;
            for (JsonObject e : s.all("editions"))
                if (e.get("tenantCode").getAsString().equals(r.param("tenantCode"))
                        && e.get("mobileSystem").getAsString().equals(r.param("mobileSystem"))
                        && (best == null || compare(e.get("editionCode").getAsString(), best.get("editionCode").getAsString()) > 0))
                    best = e;
            if (best == null) throw ShopServer.refuse(400, "暂无版本信息");
            JsonObject d = new JsonObject();
            for (String f : new String[]{"appIcon", "editionCode", "forceUpdate", "updateContent"}) d.add(f, best.get(f));
            d.add("companyName", s.db().getAsJsonObject("tenant").get("companyName"));
            d.addProperty("androidDownloadAddress", r.base() + "/download/" + apk(best));
            return d;
        });
        s.get("/download/", r -> {
            for (JsonObject e : s.all("editions"))
                if (apk(e).equals(r.tail())) {
                    // The answer is 300 KB (307,200 bytes) of random bytes seeded by the file
                    // name's hash, so the same name always gives the same bytes, with only the
                    // four-byte zip signature "PK\3\4" at the start, not an installable package.
                    byte[] b = new byte[300 * 1024];
                    new Random(r.tail().hashCode()).nextBytes(b);
                    System.arraycopy(new byte[]{'P', 'K', 3, 4}, 0, b, 0, 4);
                    return new ShopServer.Reply(200, "application/vnd.android.package-archive", b);
                }
            throw ShopServer.error(404, "文件不存在");
        });
        s.post("/zwx-marketing/advertising/app/get", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : s.all("adverts"))
                if (a.get("status").getAsInt() == 1 && a.get("location").getAsString().equals(r.param("location"))
                        && a.get("terminal").getAsString().equals(r.param("terminal"))) {
                    JsonObject o = new JsonObject();
                    for (String f : new String[]{"picUrl", "skipLocation", "skipValue"}) o.add(f, a.get(f));
                    out.add(o);
                }
            return out;
        });
        s.get("/img/", r -> {
            if (!r.tail().endsWith(".png")) throw ShopServer.error(404, "文件不存在");
            BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
            Graphics g = img.getGraphics();
            g.setColor(new Color(r.tail().hashCode() & 0xffffff));
            g.fillRect(0, 0, 120, 120);
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            ImageIO.write(img, "png", o);
            return new ShopServer.Reply(200, "image/png", o.toByteArray());
        });
        s.get("/files/", r -> {
            byte[] b = s.files.get(r.tail());
            if (b == null) throw ShopServer.error(404, "文件不存在");
            String type = URLConnection.guessContentTypeFromName(r.tail());
            return new ShopServer.Reply(200, type == null ? "application/octet-stream" : type, b);
        });
    }
}
