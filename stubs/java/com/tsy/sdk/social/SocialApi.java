// Stand-in for the tsy social SDK's SocialApi: there is no WeChat to share to, so doShare records
// the share and answers onCancel on the main thread, as a share the user backed out of.
package com.tsy.sdk.social;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tsy.sdk.social.listener.ShareListener;
import com.tsy.sdk.social.share_media.ShareWebMedia;

public class SocialApi {
    private static SocialApi sInstance;

    private PlatformType mLastPlatform;
    private ShareWebMedia mLastMedia;

    private SocialApi() {
    }

    public static SocialApi get(Context context) {
        if (sInstance == null) {
            sInstance = new SocialApi();
        }
        return sInstance;
    }

    public void doShare(Activity activity, final PlatformType platformType, ShareWebMedia media, final ShareListener listener) {
        mLastPlatform = platformType;
        mLastMedia = media;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel(platformType);
            }
        });
    }


}
