// Stand-in for the Huawei Push HuaweiPushApi: a client that is not connected (always, here) gets
// no token; the tags the app sets are kept in memory.
package com.huawei.hms.support.api.push;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HuaweiPushApi {
    private final Map<String, String> mTags = new HashMap<>();

    HuaweiPushApi() {
    }

    public PendingResult<TokenResult> getToken(HuaweiApiClient client) {
        return new PendingResult<>(new TokenResult(null));
    }

    public void setTags(HuaweiApiClient client, Map<String, String> tags) {
        mTags.putAll(tags);
    }

    public void deleteTags(HuaweiApiClient client, List<String> keys) {
        for (String key : keys) {
            mTags.remove(key);
        }
    }

}
