// Stand-in for the RxHttp library's generated rxhttp.RxHttp: HttpURLConnection on Schedulers.io(), Gson, envelope {"code":0,"msg":"...","data":...}.
package rxhttp;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

public final class RxHttp {
    private static final Gson GSON = new Gson();
    // 默认域名与"topoint"域名, 由init设置
    private static volatile String sDefaultDomain;
    private static volatile String sTopointDomain;

    private final String method;
    private final String path;
    private String domain;
    private String body;

    private RxHttp(String method, String path) {
        this.method = method;
        this.path = path;
        this.domain = sDefaultDomain;
    }

    /**
     * 设置服务器地址(两个域名相同), 如 http://127.0.0.1:8080
     */
    public static void init(String baseUrl) {
        // Both domains take this one URL; in RxHttp they come from static fields annotated
        // @DefaultDomain and @Domain.
        sDefaultDomain = baseUrl;
        sTopointDomain = baseUrl;
    }

    public static RxHttp postJson(String path) {
        return new RxHttp("POST", path);
    }

    public static RxHttp get(String path) {
        return new RxHttp("GET", path);
    }

    /**
     * 请求体: 一个JSON对象的文本
     */
    public RxHttp addAll(String jsonObject) {
        // Replaces the body as a whole, so a second call drops the first; RxHttp's addAll parses
        // the object and adds its fields to those already set.
        body = jsonObject;
        return this;
    }

    public RxHttp setDomainTopointIfAbsent() {
        domain = sTopointDomain;
        return this;
    }

    public <T> Observable<T> asResponse(Class<T> type) {
        return call(type);
    }

    public <T> Observable<List<T>> asResponseList(Class<T> type) {
        return call(TypeToken.getParameterized(List.class, type).getType());
    }

    private <T> Observable<T> call(Type dataType) {
        return Observable.fromCallable(() -> {
            JsonObject envelope = JsonParser.parseString(execute()).getAsJsonObject();
            int code = envelope.has("code") ? envelope.get("code").getAsInt() : -1;
            if (code != 0) {
                JsonElement msg = envelope.get("msg");
                throw new IOException(msg == null || msg.isJsonNull() ? "code " + code : msg.getAsString());
            }
            T data = GSON.fromJson(envelope.get("data"), dataType);
            if (data == null) {
                throw new IOException("response has no data");
            }
            return data;
        }).subscribeOn(Schedulers.io());
    }

    private String execute() throws IOException {
        boolean absolute = path.startsWith("http://") || path.startsWith("https://");
        if (!absolute && domain == null) {
            throw new IOException("RxHttp.init not called");
        }
        String url = absolute ? path : domain + path;
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod(method);
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = conn.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new IOException("HTTP " + status + " " + url);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) != -1; ) {
                    buf.write(b, 0, n);
                }
                return buf.toString("UTF-8");
            }
        } finally {
            conn.disconnect();
        }
    }
}
