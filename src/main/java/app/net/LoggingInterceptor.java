/*
 * Logs each request's method, URL, headers (without Authorization) and body, then runs the
 * request. It reads the whole response body, saves any Authorization header from the response to
 * UserPrefs, and logs the body. Because reading the body uses it up, the response is rebuilt with
 * the text and media type that were read.
 */
package app.net;

import android.text.TextUtils;

import com.elsaria.libframe.utils.LogUtil;
import com.elsaria.libframe.utils.preference.UserPrefs;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class LoggingInterceptor implements Interceptor {

    /**
     * Writes the body into a memory buffer and reads it back as UTF-8. A null body, or one that
     * fails to write, gives null, which then appears as "null" in the log.
     */
    private String bodyToString(final RequestBody request) {

        try {
            if (request != null) {
                final Buffer buffer = new Buffer();
                request.writeTo(buffer);
                return buffer.readUtf8();
            }

        } catch (final IOException e) {
            LogUtil.logWithPrefix(e.getMessage()+"Did not work.");
        }
        return null;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String logReq = String.format("%1$s->%2$s", request.method(), request.url());
        LogUtil.logInfo("Request:" + logReq);

        Headers headers = request.headers();
        if (headers != null) {
            // Authorization is removed only from a copy made for the log, and the request itself
            // still carries the header.
            String request_headers = "request_headers:" + headers.newBuilder().removeAll("Authorization").build().toString();
            LogUtil.logInfo(request_headers);

            String request_body = "request_bodys:" + bodyToString(request.body());
            LogUtil.logPlain(request_body);
        }

        Response response = chain.proceed(chain.request());
        MediaType mediaType = response.body().contentType();
        // string() reads the whole response into memory and closes the original body, which is why
        // a new body is created further down.
        String content = response.body().string();

        Headers headers2 = response.headers();
        //保存登录信息
        if (headers2 != null) {
            Set<String> headerNames = headers2.names();
            if (headerNames != null) {
                Iterator<String> iterator = headerNames.iterator();
                while (iterator.hasNext()) {
                    String headerKey = iterator.next();
                    // Header names are compared without regard to case, but only the first
                    // Authorization value is saved, and an empty value is skipped.
                    if (!TextUtils.isEmpty(headerKey) && "Authorization".equalsIgnoreCase(headerKey)) {
                        List<String> header = headers2.values("Authorization");
                        if (header != null && header.size() > 0 && !TextUtils.isEmpty(header.get(0))) {
                            UserPrefs.setUserAuthorization(header.get(0));
                        }
                    }
                }
            }
        }

        LogUtil.logDebug(content);

        // The new body reuses the original media type, so the content type seen downstream stays
        // the same.
        return response.newBuilder()
                .body(ResponseBody.create(mediaType, content))
                .build();
    }

}
