/*
 * An OkHttp interceptor that appends fixed parameters to outgoing requests: queryParams go onto
 * every URL, and params are merged only into form-encoded bodies. The Builder fills the two
 * LinkedHashMaps of one private instance, so parameters keep insertion order and a repeated key
 * keeps its latest value. intercept copies the request, rewrites the URL and body where needed,
 * and passes the result down the chain.
 */
package com.beltatro.android_m.api.interceptor;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 公共参数拦截器：queryParams 加到每个请求的地址参数里，params 加到表单请求体里。
 * JSON 请求体按顺序读取（键可能为空或重复），不改动，公共参数由地址参数带上。
 */
public class BasicParamsInterceptor implements Interceptor {

    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> queryParams = new LinkedHashMap<>();

    private BasicParamsInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        // addQueryParameter appends rather than replaces, so a key already in the URL appears
        // twice: ?page=1 plus page=2 gives ?page=1&page=2.
        if (!queryParams.isEmpty()) {
            HttpUrl.Builder urlBuilder = request.url().newBuilder();
            for (Map.Entry<String, String> entry : queryParams.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            builder.url(urlBuilder.build());
        }

        RequestBody body = request.body();
        // JSON, multipart and bodyless requests skip this branch, so params reach only form posts.
        if (!params.isEmpty() && body instanceof FormBody) {
            FormBody form = (FormBody) body;
            FormBody.Builder formBuilder = new FormBody.Builder();
            // Existing fields are copied with their already-encoded names and values, so they are
            // not encoded a second time. The common params are added after them.
            for (int i = 0; i < form.size(); i++) {
                formBuilder.addEncoded(form.encodedName(i), form.encodedValue(i));
            }
            for (Map.Entry<String, String> entry : params.entrySet()) {
                formBuilder.add(entry.getKey(), entry.getValue());
            }
            // Keeps the original method, so a POST stays a POST while its body is replaced.
            builder.method(request.method(), formBuilder.build());
        }
        return chain.proceed(builder.build());
    }

    public static class Builder {

        /**
         * The Builder mutates this single instance, so calling build() twice returns the same
         * interceptor, and later addParam calls still change it.
         */
        private final BasicParamsInterceptor interceptor = new BasicParamsInterceptor();

        public Builder addParam(String key, String value) {
            interceptor.params.put(key, value);
            return this;
        }

        public Builder addQueryParam(String key, String value) {
            interceptor.queryParams.put(key, value);
            return this;
        }

        public BasicParamsInterceptor build() {
            return interceptor;
        }
    }
}
