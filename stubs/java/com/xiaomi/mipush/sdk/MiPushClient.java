// Stand-in for the Xiaomi push SDK's MiPushClient: registration and aliases are kept in memory;
// there is no Xiaomi server, so nothing is received.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class MiPushClient {
    private static String sAppId;
    private static final Set<String> sAliases = Collections.synchronizedSet(new HashSet<String>());

    public static void registerPush(Context context, String appId, String appKey) {
        sAppId = appId;
    }


    public static void setAlias(Context context, String alias, String category) {
        sAliases.add(alias);
    }

    public static void unsetAlias(Context context, String alias, String category) {
        sAliases.remove(alias);
    }

}
