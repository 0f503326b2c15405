/*
 * Read-only pair of strings; testing with "true".equals(getSuccess()) makes a null value count as
 * failure.
 */
package com.beltatro.android_m.entity;

/**
 * 领取优惠券的回答。success 以字符串 "true"/"false" 返回，errorMessage 无论成败都显示给用户。
 */
public class GuideGetTicketNewEntity {

    private String success;
    private String errorMessage;

    public String getSuccess() {
        return success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
