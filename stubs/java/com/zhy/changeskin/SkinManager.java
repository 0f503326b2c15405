// Stand-in for hongyang's ChangeSkin SkinManager: init keeps the application context. No skin
// plugin is loaded, so the app's own resources stay in use.
package com.zhy.changeskin;

import android.content.Context;

public class SkinManager {
    private static final SkinManager INSTANCE = new SkinManager();

    private Context mContext;

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }
}
