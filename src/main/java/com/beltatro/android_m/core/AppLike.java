/*
 * Application lifecycle delegate for a Tinker-hosted app that sets up the process-wide services
 * before any screen runs. onBaseContextAttached installs MultiDex first, then onCreate starts the
 * third-party SDKs, the crash handler, logging, permission dialog texts, the Dagger graph,
 * skinning and the X5 web core, in that order. The built AppComponent and the instance itself are
 * kept in static fields so the rest of the app can reach them. The network config built during
 * initDagger carries the base URL, an interceptor that appends device and version parameters, and
 * an error listener that turns server result codes into dialogs or events. onTerminate releases
 * the AppManager and clears the stored modules.
 */
package com.beltatro.android_m.core;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import com.antfortune.freeline.FreelineCore;
import com.baidu.mapapi.SDKInitializer;
import com.meituan.android.walle.WalleChannelReader;
import com.beltatro.android_m.R;
import com.beltatro.android_m.api.CacheModule;
import com.beltatro.android_m.api.ClientModule;
import com.beltatro.android_m.api.GlobeConfigModule;
import com.beltatro.android_m.api.ServiceModule;
import com.beltatro.android_m.api.interceptor.BasicParamsInterceptor;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.core.di.AppModule;
import com.beltatro.android_m.core.di.DaggerAppComponent;
import com.beltatro.android_m.core.di.DaggerBaseComponent;
import com.beltatro.android_m.core.di.ImageModule;
import com.beltatro.android_m.downloader.DownloadConfig;
import com.beltatro.android_m.downloader.DownloadManager;
import com.beltatro.android_m.downloader.IDCreate;
import com.beltatro.android_m.entity.NewsBean;
import com.beltatro.android_m.entity.ReLoginEvent;
import com.beltatro.android_m.event.CheckUpgradeEvent;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.android_m.vp.main.GlobalDialogActivity;
import com.beltatro.commonlibrary.core.AppManager;
import com.beltatro.commonlibrary.entity.BaseEntity;
import com.beltatro.commonlibrary.exception.ResultException;
import com.beltatro.commonlibrary.http.GlobeHttpHandler;
import com.beltatro.commonlibrary.permission.DialogText;
import com.beltatro.commonlibrary.permission.PermissifyConfig;
import com.beltatro.commonlibrary.utils.AppUtil;
import com.beltatro.commonlibrary.utils.LogUtil;
import com.beltatro.commonlibrary.utils.StringUtils;
import com.calvetix.sdk.CalveTix;
import com.calvetix.sdk.Tracker;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.zhy.changeskin.SkinManager;

import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErroListener;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * Application 生命周期控制类
 */
public class AppLike extends DefaultApplicationLike {

    /**
     * Built at the end of initDagger and nulled in onTerminate, so getAppComponent returns null
     * before onCreate has finished and after termination.
     */
    private static AppComponent mAppComponent;
    /**
     * Filled by the BaseComponent injection in initDagger; ClientModule is constructed from it, so
     * that injection must run first.
     */
    @Inject
    protected AppManager mAppManager;
    private ClientModule mClientModule;
    private AppModule mAppModule;
    private ImageModule mImagerModule;
    private GlobeConfigModule mGlobeConfigModule;
    private static AppLike appLike;
    /**
     * Recreated as an empty list on every base-context attach.
     */
    public static List<NewsBean> news;
    /**
     * Fixed at false and never reassigned here, so LogUtil and the crash reporter are always
     * initialised in non-debug mode.
     */
    private static boolean isDebug = false;
    public static boolean isNetConn = true;
    private int tinkerUpdateInterval = 3;
    private String versionName;

    static Tracker calvetixTracker; // tracker使用单例模式

    public AppLike( Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
            long applicationStartElapsedTime,
            long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime,
                applicationStartMillisTime, tinkerResultIntent);
        // Publishing the instance here lets getInstance, getContext and getTracker work as soon as
        // the delegate exists, before any lifecycle callback.
        appLike = this;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // MultiDex must be installed in the attach step, before onCreate touches classes that may
        // sit in secondary dex files.
        initMultiDex(base);
        news = new ArrayList<>();
    }

    @Override
    public void onCreate() {
        super.onCreate();//必须调用父类方法
        // The order below matters: crash reporting and the crash handler are registered before the
        // permission, Dagger, skin and web-core setup, so failures in those later steps can be
        // recorded.
        initTinker();
        FreelineCore.init(getApplication());//freeline
        initMap();//百度地图
        initCrashReport();//腾讯bugly
        CrashHandler.getInstance().init();//崩溃记录
        LogUtil.init(isDebug());//LOG
        initPermission();//权限
        initDagger();//dagger依赖注入
        initSkin();
        initX5();
    }

    private void initX5() {
        // Starts X5 web-core initialisation with no callback; if the core still reports itself
        // uninitialised, preInit is requested as well.
        QbSdk.initX5Environment(getContext(), null);
        if (!QbSdk.isTbsCoreInited()) {
            QbSdk.preInit(getContext(), null);
        }
    }

    /**
     * 初始化云玩
     */
    private void initYunWan() {

    }


    /**
     * 初始化下载管理器
     */
    public void initDownloader() {
        // onCreate does not call this method, so the DownloadManager is configured only when
        // something calls it explicitly.
        DownloadManager mDownloadManager = DownloadManager.getInstance();
        DownloadConfig.Builder builder = new DownloadConfig.Builder(getContext());
        String downloadPath;
        // Uses the literal state "mounted"; with external storage mounted, files go to a "shopin"
        // folder under the external storage root.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            downloadPath = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+"shopin";
        } else {
            // Without mounted external storage, the downloads go to the app's private data folder,
            // for example "/data/data/com.beltatro.android_m/shopin".
            downloadPath = Environment.getDataDirectory().getAbsolutePath() + File.separator + "data" + File.separator + getContext().getPackageName() + File.separator + "shopin";
        }
        // The task database path always uses the private data folder, even when files are saved to
        // external storage.
        String dbPath = Environment.getDataDirectory().getAbsolutePath() + File.separator + "data" + File.separator + getContext().getPackageName() + File.separator + "shopin";
        LogUtil.i("downloadpatch", downloadPath);
        File downloadFile = new File(downloadPath);
        // Creates the folder only when the path is neither a directory nor an existing file; if
        // mkdirs fails, an IllegalAccessError stops initialisation.
        if (!downloadFile.isDirectory() && !downloadFile.exists()) {
            if (!downloadFile.mkdirs()) {
                throw new IllegalAccessError(" cannot create download folder");
            }
        }

        // One download thread means queued tasks run one after another; IDCreate supplies each
        // task's id.
        builder.setDownloadSavePath(downloadPath);
        //下载任务的数据持久化路径
        builder.setDownloadDBPath(dbPath);
        //并发下载线程数量的设置
        builder.setMaxDownloadThread(1);
        //下载任务id的生成策略实现
        builder.setDownloadTaskIDCreator(new IDCreate());
        //初始化下载器
        mDownloadManager.init(builder.build());
    }


    /**
     * 初始化腾讯bugly
     */
    private void initCrashReport() {
        Context context = getApplication();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = AppUtil.getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);

        // Only the main process uploads reports: with package "com.x", process "com.x" uploads,
        // "com.x:push" does not, and an unknown (null) process name is treated as the main
        // process.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // 初始化Bugly
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", isDebug, strategy);
    }

    private void initTinker() {
    }

    /**
     * 初始化百度地图
     */
    private void initMap() {
        SDKInitializer.initialize(getApplication());
    }

    /**
     * 初始化换肤
     */
    private void initSkin() {
        SkinManager.getInstance().init(getApplication());
    }

    /**
     * 初始化Dagger2
     */
    private void initDagger() {

        // AppModule wraps the Application and is shared by both components built below.
        mAppModule = new AppModule(getApplication());
        /*
          这里是在初始化BaseComponent的时候，把一些app中的单例对象注入进去
          以便后面在所有的activity直接注入。
         */
        DaggerBaseComponent.builder()
                .appModule(mAppModule)
                .build()
                .inject(this);

        mImagerModule = new ImageModule();
        // mAppManager is already set by the inject call above, so the client module gets a
        // non-null manager as long as the BaseComponent provides one.
        mClientModule = new ClientModule(mAppManager);
        mGlobeConfigModule = createGlobeConfigModule();
        // Every module passed here is kept in a field and exposed through the getters, so other
        // code can read the same instances the graph was built with.
        mAppComponent = DaggerAppComponent
                .builder()
                .appModule(getAppModule())
                .clientModule(getClientModule())
                .imageModule(getImageModule())
                .globeConfigModule(mGlobeConfigModule)
                .serviceModule(new ServiceModule())
                .cacheModule(new CacheModule())
                .build();
    }

    /**
     * 初始化运行时权限
     */
    private void initPermission() {
        // Maps each permission group to a pair of string resources: the rationale text and the
        // text shown after denial, which Permissify uses as its defaults.
        PermissifyConfig permissifyConfig = new PermissifyConfig.Builder()
                .withDefaultTextForPermissions(new HashMap<String, DialogText>() {
                    {
                        put(Manifest.permission_group.STORAGE, new DialogText(R.string.storage_rational, R.string.storage_deny_dialog));
                        put(Manifest.permission_group.CONTACTS, new DialogText(R.string.contact_rational, R.string.contact_deny_dialog));
                        put(Manifest.permission_group.PHONE, new DialogText(R.string.phone_rational, R.string.phone_deny_dialog));
                        put(Manifest.permission_group.SMS, new DialogText(R.string.sms_rational, R.string.sms_deny_dialog));
                        put(Manifest.permission_group.CAMERA, new DialogText(R.string.camera_rational, R.string.camera_deny_dialog));
                        put(Manifest.permission_group.LOCATION, new DialogText(R.string.location_rational, R.string.location_deny_dialog));
                    }
                })
                .build();
        // Registers these texts as the library-wide default.
        PermissifyConfig.initDefault(permissifyConfig);
    }

    private void initMultiDex(Context base) {
        MultiDex.install(base);
    }

    /**
     * Returns null after onTerminate, since that method clears the static reference.
     */
    public static AppLike getInstance() {
        return appLike;
    }

    public static AppComponent getAppComponent() {
        return mAppComponent;
    }

    public static boolean isDebug() {
        return isDebug;
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
        if (mAppComponent != null) {
            mAppComponent = null;
        }
        if (mClientModule != null) {
            mClientModule = null;
        }
        if (mAppModule != null) {
            mAppModule = null;
        }
        if (mImagerModule != null) {
            mImagerModule = null;
        }
        if (mAppManager != null) {
            mAppManager.release();
            mAppManager = null;
        }
        if (appLike != null) {
            appLike = null;
        }
    }

    /**
     * 返回一个 GlobeConfigModule 对象
     */
    private GlobeConfigModule createGlobeConfigModule() {
        // Base URL, request/response hooks, the common-parameter interceptor and the error
        // listener are all fixed once here, at Dagger setup time.
        return GlobeConfigModule.buidler()
                .baseurl("https://app.shop.example/center/")
                .globeHttpHandler(new GlobeHttpHandler() {
                    /**
                     * 方便在发出请求前添加一些参数
                     * @param chain
                     * @param request
                     * @return
                     */
                    @Override
                    public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {
                        // Requests pass through unchanged.
                        return request;
                    }

                    /**
                     * 方便在处理请求之后处理一些数据
                     * @param httpResult
                     * @param chain
                     * @param response
                     */
                    @Override
                    public Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response) {
                        // The raw body text is handed to StringUtils.jsonFormat; any non-null
                        // result is posted as a ReLoginEvent on the default EventBus, and the
                        // response itself is returned untouched.
                        String dealCode = StringUtils.jsonFormat(httpResult);
                        if (dealCode != null) {
                            EventBus.getDefault().post(new ReLoginEvent(dealCode));
                        }
                        return response;
                    }
                })
                .addInterceptor(createCommonParamIntercept())
                .responseErroListener(new ResponseErroListener() {

                    @Override
                    public void handleResponseError(Context context, Exception e) {
                        // Only ResultException carries a server result code; any other exception
                        // just has its message logged at the end.
                        if (e instanceof ResultException) {
                            String code = ((ResultException) e).getResultCode();
                            String message = e.getMessage();
                            LogUtil.e("code:" + code + "msg:" + message);

                            // Code branches: missing parameters are only logged, an invalid token
                            // opens GlobalDialogActivity with "intent" = 1, forced upgrade posts
                            // CheckUpgradeEvent, and the maintenance-time code opens the dialog
                            // with "intent" = 3.
                            if (TextUtils.equals(code, BaseEntity.LACK_PARAMS)) {
                                LogUtil.i(ResourceUtil.getString(R.string.lack_params));
                            } else if (TextUtils.equals(BaseEntity.INVALID_TOKENID, code)) {
                                Intent intent = new Intent(AppLike.getContext(), GlobalDialogActivity.class);
                                // NEW_TASK is required because the activity is started from the
                                // application context, not from an activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("intent", 1);
                                if (!TextUtils.isEmpty(message)) {
                                    // The server message is attached only when it is non-empty, so
                                    // the dialog must handle the extra being absent.
                                    intent.putExtra(BaseEntity.ERROR_MESSAGE, message);
                                }

                                AppLike.getContext().startActivity(intent);

                            } else if (TextUtils.equals(BaseEntity.FORCE_UPGRADE, code)) {
                                // 执行升级
                                EventBus.getDefault().post(new CheckUpgradeEvent());
                            } else if (TextUtils.equals(BaseEntity.FIX_TIME, code)) {
                                // 弹框提示
                                Intent intent = new Intent(AppLike.getContext(), GlobalDialogActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // The maintenance dialog reads its text from the "content" extra,
                                // unlike the invalid-token case, which uses
                                // BaseEntity.ERROR_MESSAGE.
                                intent.putExtra("intent", 3);
                                if (!TextUtils.isEmpty(message)) {
                                    intent.putExtra("content", message);
                                }

                                AppLike.getContext().startActivity(intent);
                            } else {
                                if (!TextUtils.isEmpty(message)) {
                                }
                            }

                        } else {
                            // Non-result errors, such as network failures, are logged only.
                            LogUtil.e(e.getMessage());
                        }
                    }
                })
                .build();
    }


    /**
     * 创建公用请求参数拦截器
     *
     * @return
     */
    public Interceptor createCommonParamIntercept() {

        // deviceSn is sent as an empty string unless READ_PHONE_STATE is already granted when this
        // runs.
        boolean hasPermission = false;
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            hasPermission = true;
        }
        // Each value is read once, when the interceptor is built, so granting the permission later
        // does not fill in deviceSn until the config is rebuilt; the same five values are added
        // both as request parameters and as query parameters.
        BasicParamsInterceptor interceptor = new BasicParamsInterceptor.Builder()
                .addParam("os", "1")
                .addParam("deviceSn", hasPermission ? AppUtil.getDeviceId(getContext()) : "")
                .addParam("appVersion", AppUtil.getVersionName(getContext()))
                .addParam("systemVersion", AppUtil.getOSVersion())
                .addParam("versionNo", String.valueOf(AppUtil.getVersionCode(getContext())))
                .addQueryParam("os", "1")
                .addQueryParam("deviceSn", hasPermission ? AppUtil.getDeviceId(getContext()) : "")
                .addQueryParam("appVersion", AppUtil.getVersionName(getContext()))
                .addQueryParam("systemVersion", AppUtil.getOSVersion())
                .addQueryParam("versionNo", String.valueOf(AppUtil.getVersionCode(getContext())))
                .build();
        Log.e("sss", AppUtil.getDeviceId(getContext()) + "---" +
                AppUtil.getVersionName(getContext()) + "---" +
                AppUtil.getOSVersion() + "---" +
                String.valueOf(AppUtil.getVersionCode(getContext())));
        return interceptor;
    }

    public ClientModule getClientModule() {
        return mClientModule;
    }

    public AppModule getAppModule() {
        return mAppModule;
    }

    public ImageModule getImageModule() {
        return mImagerModule;
    }

    public AppManager getAppManager() {
        return mAppManager;
    }

    public GlobeConfigModule getGlobeConfigModule() {
        return mGlobeConfigModule;
    }

    /**
     * Dereferences the static instance, so calling it before the constructor runs or after
     * onTerminate throws NullPointerException.
     */
    public static Context getContext() {
        return appLike.getApplication();
    }

    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        this.getApplication().registerActivityLifecycleCallbacks(callback);
    }

    public String getChannel() {
        // Reads the distribution channel written into the APK by Walle.
        String channel = WalleChannelReader.getChannel(getApplication());
        return channel;
    }

    /**
     * The tracker is created lazily and reused; synchronisation keeps concurrent first calls from
     * each building one.
     */
    public static synchronized Tracker getTracker() {

        if (calvetixTracker != null)
            return calvetixTracker;
        else {
            // On MalformedURLException the error is logged, null is returned and the field stays
            // null, so the next call tries again.
            try {
                calvetixTracker = CalveTix.getInstance(getInstance().getApplication()).newTracker();

            } catch (MalformedURLException e) {
                e.printStackTrace();
                Log.v("Tracker", "The URL ERROR...");
            }

            return calvetixTracker;
        }


    }
}
