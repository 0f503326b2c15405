/*
 * Read-only holder of a single string, null when the response lacks it.
 */
package com.beltatro.android_m.entity;

/**
 * 填写导购邀请码的回答，errorMessage 无论成败都直接提示给用户。
 */
public class GuideInvitationEntity {

    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
