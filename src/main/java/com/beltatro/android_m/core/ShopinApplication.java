package com.beltatro.android_m.core;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

/**
 * The Application named in the manifest. Tinker creates {@link AppLike} from it and hands every
 * lifecycle call on to it; no patch is loaded.
 */
public class ShopinApplication extends TinkerApplication {

    public ShopinApplication() {
        super(ShareConstants.TINKER_DISABLE, "com.beltatro.android_m.core.AppLike");
    }
}
