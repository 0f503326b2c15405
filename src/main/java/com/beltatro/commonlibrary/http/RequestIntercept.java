/*
 * OkHttp interceptor that lets a GlobeHttpHandler rewrite each request before it proceeds, then
 * logs the method and URL. For text-like bodies, it buffers the whole body and decodes a copy,
 * which is used for logging and passed to onHttpResultResponse. The value that method returns
 * replaces the response. With no handler, the request and response pass through unchanged.
 */
package com.beltatro.commonlibrary.http;

import com.beltatro.commonlibrary.utils.LogUtil;

import java.io.IOException;
import java.nio.charset.Charset;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/**
 * 请求前交给 GlobeHttpHandler 处理请求，响应后把响应体文本交给它；
 * 响应体只在缓冲区里复制一份读取，调用方仍能完整读取。
 */
@Singleton
public class RequestIntercept implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final GlobeHttpHandler mHandler;

    @Inject
    public RequestIntercept(GlobeHttpHandler handler) {
        this.mHandler = handler;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (mHandler != null) {
            request = mHandler.onHttpRequestBefore(chain, request);
        }
        LogUtil.i("RequestIntercept", request.method() + " " + request.url());

        Response originalResponse = chain.proceed(request);

        String bodyString = null;
        ResponseBody responseBody = originalResponse.body();
        if (responseBody != null && isText(responseBody.contentType())) {
            BufferedSource source = responseBody.source();
            // Requesting Long.MAX_VALUE bytes loads the full body into the source's buffer without
            // consuming it, so later readers still get every byte.
            source.request(Long.MAX_VALUE); // 读入整个响应体
            Buffer buffer = source.buffer();
            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                // Falls back to UTF-8 when the content type names no charset.
                charset = contentType.charset(UTF8);
            }
            // Reading from a clone leaves the original buffer intact.
            bodyString = buffer.clone().readString(charset);
            LogUtil.i("RequestIntercept", bodyString);
        }

        if (mHandler != null) {
            return mHandler.onHttpResultResponse(bodyString, chain, originalResponse);
        }
        return originalResponse;
    }

    /**
     * 没有类型时按文本处理；json、xml、html、plain 等为文本
     */
    private static boolean isText(MediaType mediaType) {
        if (mediaType == null) {
            return true;
        }
        if ("text".equals(mediaType.type())) {
            return true;
        }
        // Example: application/json;charset=utf-8 has the subtype json and counts as text, while
        // image/png does not.
        String subtype = mediaType.subtype().toLowerCase();
        return subtype.contains("json") || subtype.contains("xml") || subtype.contains("html")
                || subtype.contains("plain") || subtype.contains("x-www-form-urlencoded");
    }
}
