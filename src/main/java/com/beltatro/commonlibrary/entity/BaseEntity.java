/*
 * Generic wrapper for server responses: a success flag, a code, an error message and a typed data
 * payload, plus constants for the known codes.
 */
package com.beltatro.commonlibrary.entity;

/**
 * 接口返回的统一外层：success, code, errorMessage, data
 */
public class BaseEntity<T> {

    /**
     * RESULT_OK and RESULT_ERROR are simply true and false, named to match the success field.
     */
    public static final boolean RESULT_OK = true;
    public static final boolean RESULT_ERROR = false;

    /**
     * 成功
     */
    public static final String CODE_RESULT_OK = "A00000";
    /**
     * 缺少参数
     */
    public static final String LACK_PARAMS = "A00001";
    /**
     * tokenId 无效（账号在别处登录）
     */
    public static final String INVALID_TOKENID = "A00002";
    /**
     * 强制升级
     */
    public static final String FORCE_UPGRADE = "A00003";
    /**
     * 停机维护
     */
    public static final String FIX_TIME = "A00004";

    /**
     * 传递错误信息时用的键
     */
    public static final String ERROR_MESSAGE = "errorMessage";

    public boolean success;
    public String code;
    public String errorMessage;
    public T data;
}
