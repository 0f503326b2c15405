// Stand-in for the Huawei Push entry point: the API name for HuaweiApiClient.Builder.addApi and
// the HuaweiPushApi instance.
package com.huawei.hms.support.api.push;

import com.huawei.hms.api.Api;

public class HuaweiPush {
    public static final Api PUSH_API = new Api("HuaweiPush.API");
    public static final HuaweiPushApi HuaweiPushApi = new HuaweiPushApi();
}
