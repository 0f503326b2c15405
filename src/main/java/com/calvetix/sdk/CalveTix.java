// The CalveTix tracker's entry point, beside its committed CalveTixDataStore and VaConfig: keeps
// one data store per process and makes Trackers that queue their hits in it; sending them on is
// the analytics service's part, which is not here.
package com.calvetix.sdk;

import android.app.Application;
import android.content.pm.PackageManager;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

public class CalveTix {
    private static CalveTix sInstance;

    private final Application mApplication;
    private final CalveTixDataStore mStore;

    private CalveTix(Application application) {
        mApplication = application;
        mStore = new CalveTixDataStore(application, CalveTixDataStore.DATABASE_NAME, null, 2);
    }

    public static synchronized CalveTix getInstance(Application application) {
        if (sInstance == null) {
            sInstance = new CalveTix(application);
        }
        return sInstance;
    }

    /**
     * Settings are the app's name and version, overridden by the asset va.xml when there is one.
     * A va_url setting that is not a URL throws MalformedURLException; it is kept in the store as
     * the collector address for the queued hits.
     */
    public Tracker newTracker() throws MalformedURLException {
        VaConfig vaConfig = new VaConfig();
        Map<String, String> config = vaConfig.getVaConfigInstance(mApplication,
                mApplication.getApplicationInfo().loadLabel(mApplication.getPackageManager()).toString(),
                versionName(), null, null, null);
        try {
            config.putAll(vaConfig.getVaConfigInstance(mApplication, "va.xml"));
        } catch (Exception noConfigFile) {
            // no va.xml among the assets: the defaults above stay
        }
        String url = config.get("va_url");
        if (url != null) {
            new URL(url);
            mStore.insertOrUpdateStateVariable("va_url", url);
        }
        String visitorId = mStore.getStateVariableValue("visitor_id");
        if (visitorId == null) {
            visitorId = UUID.randomUUID().toString();
            mStore.insertOrUpdateStateVariable("visitor_id", visitorId);
        }
        return new Tracker(mStore, config, visitorId);
    }

    private String versionName() {
        try {
            return mApplication.getPackageManager().getPackageInfo(mApplication.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
