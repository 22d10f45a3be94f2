/*
 * Builds one OkHttp client and one Retrofit instance for a base URL, creating each lazily on first
 * use and reusing it afterwards. Each request passes through three interceptors in this order: the
 * BaseUrlInterceptor, signRequest, then LoggingInterceptor. signRequest signs the request's
 * parameters and adds the auth, device and custom headers, so the logger sees the final headers.
 * The Authorization value that LoggingInterceptor stores in UserPrefs is what signRequest sends on
 * later requests.
 */
package app.net;

import android.text.TextUtils;

import com.elsaria.libframe.api.cookie.store.CookieStore;
import com.elsaria.libframe.base.AppContext;
import com.elsaria.libframe.utils.SignUtil;
import com.elsaria.libframe.utils.preference.UserPrefs;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {
    private String baseUrl;
    private OkHttpClient okHttpClient;
    private Retrofit retrofit;
    private int timeoutSeconds = 60;

    private HeaderStore headerStore;

    public ApiClient(String baseUrl, HeaderStore headerStore, int timeoutSeconds) {
        this.baseUrl = baseUrl;
        this.timeoutSeconds = timeoutSeconds;
        this.headerStore = headerStore;
    }

    /**
     * Collects the request parameters into a name-to-value map, signs the map, and resends the
     * request with the signature and common headers added. Requests that are not GET or POST, and
     * POST requests without a form body, are signed with an empty map.
     */
    private Response signRequest(Interceptor.Chain chain) throws IOException {
        //交由服务器处理的内容
        Request request = chain.request();
        HashMap<String, String> signParams = new HashMap<>();

        if (request.method().equals("POST")) {
            if (request.body() instanceof FormBody) {
                FormBody oldBody = (FormBody) request.body();
                if (oldBody != null) {
                    int paramsSize = oldBody.size();
                    for (int i = 0; i < paramsSize; i++) {
                        String encodeName = oldBody.encodedName(i);
                        String encodeValue = oldBody.encodedValue(i);
                        // Form names and values are URL-decoded before signing, so the signature
                        // covers the plain text. For example, a%20b is signed as "a b". If a name
                        // is repeated, the last value wins.
                        String name = URLDecoder.decode(encodeName, "utf-8");
                        String value = URLDecoder.decode(encodeValue, "utf-8");
                        signParams.put(name, value);
                    }
                }
            }
        } else if (request.method().equals("GET")) {
            HttpUrl url = request.url();
            Set<String> parameterNames = url.queryParameterNames();
            // For GET requests, queryParameter returns the first value of each name, so if a name
            // is repeated only its first value is signed.
            for (String s : parameterNames) {
                String queryParameter = url.queryParameter(s);
                signParams.put(s, queryParameter);
            }
        }

        String sign = SignUtil.getInstance().sign(signParams);
        // The map is cleared after signing because only the signature string is needed from this
        // point on.
        signParams.clear();
        String auth = UserPrefs.getUserAuthorization();
        Request.Builder builder = request.newBuilder();
        //header 传值
        builder.addHeader("sign", sign);
        builder.addHeader("Authorization", auth);
        builder.addHeader("xgToken", UserPrefs.getXgToken());
        builder.addHeader("X-MAC", UserPrefs.getDeviceMac());
        // The IMEI and OAID headers are added only when the stored values are non-empty, while the
        // MAC and xgToken headers are always added.
        if (!TextUtils.isEmpty(UserPrefs.getDeviceImei())) {
            builder.addHeader("X-IMEI", UserPrefs.getDeviceImei());
        }
        if (!TextUtils.isEmpty(UserPrefs.getDeviceOaids())) {
            builder.addHeader("X-OAID", UserPrefs.getDeviceOaids());
        }
        //添加自定义的头部
        Map<String, String> headers = headerStore.getHeaders();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            // Every character outside ASCII is removed from custom header values, because OkHttp
            // rejects non-ASCII header values. For example, "Zoë" becomes "Zo".
            String value = entry.getValue().replaceAll("[^\\x00-\\x7F]", "");
            builder.addHeader(entry.getKey(), value);
        }
        // The request is rebuilt with its original method and body, so only the headers change.
        request = builder.method(request.method(), request.body()).build();
        return chain.proceed(request);
    }

    public OkHttpClient getOkHttpClient() {

        new CookieStore(AppContext.getContext());

        // The client is built once, so timeouts, SSL settings and interceptors set here cannot
        // change later. All three timeouts use the same number of seconds.
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(timeoutSeconds, TimeUnit.SECONDS);
            builder.readTimeout(timeoutSeconds, TimeUnit.SECONDS);
            builder.writeTimeout(timeoutSeconds, TimeUnit.SECONDS);

            builder.sslSocketFactory(SslUtils.createSslSocketFactory(), SslUtils.createTrustManager());

            //签名及公共头部拦截器，再加日志拦截器
            okHttpClient = builder.addInterceptor(new com.elsaria.writing.huawei.net.BaseUrlInterceptor())
                    .addInterceptor(this::signRequest)
                    .addInterceptor(new LoggingInterceptor())
                    .build();
        }
        return okHttpClient;
    }

    public Retrofit getRetrofit() {
        // Converters are tried in the order they are added, so the Gson converter is consulted
        // before the scalar converter. The shared OkHttp client is passed in, so every Retrofit
        // call goes through the interceptors.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(getOkHttpClient())
                    .build();
        }
        return retrofit;
    }
}
