// Stand-in for the tsy social SDK's PlatformType: where a share goes.
package com.tsy.sdk.social;

public enum PlatformType {
    WEIXIN,
    WEIXIN_CIRCLE
}
