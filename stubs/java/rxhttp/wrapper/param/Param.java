// Stand-in for RxHttp 1.x's Param (not served): one request's method, URL, parameters and headers.
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class Param {
    static final Gson GSON = new Gson();
    private final String method, url;
    private final boolean json;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final Headers.Builder headers = new Headers.Builder();
    Object tag;
    String jsonParams;

    Param(String method, String url, boolean json) {
        this.method = method;
        this.url = url;
        this.json = json;
    }

    public Param add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public Param addHeader(String name, String value) {
        headers.add(name, value);
        return this;
    }

    // GET: query parameters; postJson: a Gson JSON object; postForm/deleteForm: form fields. Null values are left out.
    Request build() {
        HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
        RequestBody body = null;
        if (json) {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams != null ? jsonParams : GSON.toJson(params));
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (e.getValue() == null) continue;
                if (method.equals("GET")) u.addQueryParameter(e.getKey(), e.getValue().toString());
                else form.add(e.getKey(), e.getValue().toString());
            }
            if (!method.equals("GET")) body = form.build();
        }
        return new Request.Builder().url(u.build()).headers(headers.build()).method(method, body).tag(tag).build();
    }
}
