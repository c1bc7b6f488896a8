// Stand-in for the RxHttp class that RxHttp 1.x's annotation processor generates (not served): builds the
// request as a Param, runs it through OkHttp when subscribed (Schedulers.io() unless subscribeOn) and parses with Gson.
package rxhttp.wrapper.param;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.exception.HttpStatusCodeException;
import rxhttp.wrapper.exception.ParseException;

public class RxHttp {
    private static OkHttpClient client = new OkHttpClient();
    private static String domain = "";
    private static Function<Param, Param> onParamAssembly;
    private Param param;
    private boolean assembly = true;
    private Scheduler scheduler = Schedulers.io();

    private RxHttp(String method, String url, boolean json) {
        param = new Param(method, url.startsWith("http://") || url.startsWith("https://") ? url : domain + url, json);
    }

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    // The default domain: a path starting with "/" is appended to it.
    public static void setDomain(String baseUrl) {
        domain = baseUrl;
    }

    // Applied to every request's Param at subscription, unless the request called setAssemblyEnabled(false).
    public static void setOnParamAssembly(Function<Param, Param> function) {
        onParamAssembly = function;
    }

    public static RxHttp get(String url) {
        return new RxHttp("GET", url, false);
    }

    public static RxHttp postForm(String url) {
        return new RxHttp("POST", url, false);
    }

    public static RxHttp postJson(String url) {
        return new RxHttp("POST", url, true);
    }

    public static RxHttp deleteForm(String url) {
        return new RxHttp("DELETE", url, false);
    }

    public RxHttp add(String key, Object value) {
        param.add(key, value);
        return this;
    }

    // postJson: the whole JSON body as given, instead of the added parameters.
    public RxHttp setJsonParams(String json) {
        param.jsonParams = json;
        return this;
    }

    public RxHttp addHeader(String name, String value) {
        param.addHeader(name, value);
        return this;
    }

    public RxHttp tag(Object tag) {
        param.tag = tag;
        return this;
    }

    public RxHttp setAssemblyEnabled(boolean enabled) {
        assembly = enabled;
        return this;
    }

    public RxHttp subscribeOn(Scheduler scheduler) {
        this.scheduler = scheduler;
        return this;
    }

    public Observable<String> asString() {
        return run((r, e) -> e.onNext(r.body().string()));
    }

    // An empty (null-parsing) body raises ParseException(status code, message); malformed JSON a JsonSyntaxException.
    public <T> Observable<T> asObject(Class<T> type) {
        return run((r, e) -> {
            T t = Param.GSON.fromJson(r.body().string(), type);
            if (t == null) throw new ParseException(String.valueOf(r.code()), "返回数据为空");
            e.onNext(t);
        });
    }

    // Saves the body to destPath, reporting percent progress on observeOn; emits destPath when done.
    public Observable<String> asDownload(String destPath, Consumer<Progress> progress, Scheduler observeOn) {
        return this.<Object>run((r, e) -> {
            ResponseBody b = r.body();
            long total = b.contentLength(), done = 0;
            int last = -1, n;
            byte[] buf = new byte[8192];
            try (InputStream in = b.byteStream(); OutputStream out = new FileOutputStream(destPath)) {
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    int p = total > 0 ? (int) (done * 100 / total) : 0;
                    if (p > last) e.onNext(new Progress(last = p));
                }
            }
            if (last < 100) e.onNext(new Progress(100));
            e.onNext(destPath);
        }).observeOn(observeOn).doOnNext(o -> {
            if (o instanceof Progress) progress.accept((Progress) o);
        }).ofType(String.class);
    }

    private interface Reader<T> {
        void read(Response response, ObservableEmitter<T> emitter) throws Exception;
    }

    // A non-2xx answer raises HttpStatusCodeException; errors after disposal are dropped.
    private <T> Observable<T> run(Reader<T> reader) {
        return Observable.<T>create(e -> {
            try {
                Param p = assembly && onParamAssembly != null ? onParamAssembly.apply(param) : param;
                Call call = client.newCall(p.build());
                e.setCancellable(call::cancel);
                try (Response r = call.execute()) {
                    if (!r.isSuccessful()) throw new HttpStatusCodeException(r);
                    reader.read(r, e);
                }
                e.onComplete();
            } catch (Throwable t) {
                e.tryOnError(t);
            }
        }).subscribeOn(scheduler);
    }
}
