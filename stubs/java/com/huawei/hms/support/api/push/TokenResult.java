// Stand-in for the Huawei Push TokenResult: the push token, or null when none could be had.
package com.huawei.hms.support.api.push;

public class TokenResult {
    private final String mToken;

    public TokenResult(String token) {
        mToken = token;
    }

    public String getToken() {
        return mToken;
    }
}
