/*
 * Unchecked exception that carries a message and a server result code. The code starts as null and
 * is set afterwards through setResultCode.
 */
package com.beltatro.commonlibrary.exception;

/**
 * 接口返回失败时抛出，带服务器的错误码
 */
public class ResultException extends RuntimeException {

    private String resultCode;

    public ResultException(String message) {
        super(message);
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
