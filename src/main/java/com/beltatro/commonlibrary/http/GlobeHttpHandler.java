package com.beltatro.commonlibrary.http;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 全局的请求前与响应后处理，由 RequestIntercept 调用
 */
public interface GlobeHttpHandler {

    /**
     * 请求发出前调用，返回要发出的请求
     */
    Request onHttpRequestBefore(Interceptor.Chain chain, Request request);

    /**
     * 拿到响应后调用，httpResult 为响应体文本（非文本或无响应体时为 null），返回交给调用方的响应
     */
    Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response);
}
