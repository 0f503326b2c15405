/*
 * Picks one push provider and routes its traffic. init, run with an Activity in the main process,
 * registers MiPushClient, connects a HuaweiApiClient, or sets up the PushManager SDK, in that
 * order of preference. The connection callbacks, alias calls and error handling share the Activity
 * and client fields, so init must come first; disconnect clears the Activity. Incoming messages
 * enter through notifySubscribers, which fans out to PushListeners and then dispatches by type to
 * handleInfo, which starts an activity, or handlePayload, which opens a web page or posts a
 * notification.
 */
package com.beltatro.android_m.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.huawei.hms.support.api.push.TokenResult;
import com.igexin.sdk.PushManager;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.entity.NewsBean;
import com.beltatro.android_m.exception.PushLackParamException;
import com.beltatro.android_m.push.service.GTCustomIntentService;
import com.beltatro.android_m.push.service.PushService;
import com.beltatro.android_m.utils.ActivityUtil;
import com.beltatro.android_m.vp.main.WebViewActivity;
import com.beltatro.android_m.vp.search.SearchActivity;
import com.beltatro.commonlibrary.utils.LogUtil;
import com.beltatro.commonlibrary.utils.SharedPreferencesUtil;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class UnionPushManager implements HuaweiApiClient.ConnectionCallbacks , HuaweiApiClient.OnConnectionFailedListener {

    /**
     * Passed to resolveError and checked in onActivityResult, so the host Activity must forward
     * its onActivityResult to this manager.
     */
    public static final int REQUEST_HMS_RESOLVE_ERROR = 1000;
    public static final String EXTRA_RESULT = "intent.extra.RESULT";
    private HuaweiApiClient client;
    /**
     * Set by init and cleared by disconnect; registerGT, the alias calls and the preference access
     * all use it, so calling them after disconnect passes null.
     */
    private Activity context;

    @Override
    public void onConnected() {
        LogUtil.e("huawei push connected", " 连接成功，异步获取TOKEN");
        // The token is requested asynchronously; the callback body is empty, so this class does
        // not keep the token.
        PendingResult<TokenResult> tokenResult = HuaweiPush.HuaweiPushApi.getToken(client);
        tokenResult.setResultCallback(new ResultCallback<TokenResult>() {
            @Override
            public void onResult(TokenResult result) {


            }
        });


    }

    @Override
    public void onConnectionSuspended(int arg0) {
        // Reconnects right away whenever the connection is suspended.
        client.connect();
        LogUtil.e("huawei push disConnected", " 短线重连");
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        LogUtil.e("huawei push failed", " errorMsg:" + result.getErrorCode());
        // For a resolvable error, resolveError starts a UI flow whose result returns through
        // onActivityResult with REQUEST_HMS_RESOLVE_ERROR.
        if (HuaweiApiAvailability.getInstance().isUserResolvableError(result.getErrorCode())) {
            //开启流程去解决错误码
            HuaweiApiAvailability.getInstance().resolveError(context, result.getErrorCode(), REQUEST_HMS_RESOLVE_ERROR);
        }

        // For error codes 1, 2 or 3, the flag keeps isHuawei false and the PushManager SDK is
        // registered instead, using the stored Activity.
        if(result.getErrorCode()==1||result.getErrorCode()==2||result.getErrorCode()==3){
            PushUtil.setHuaweiUseOtherPush();
            registerGT(context);
        }
    }

    public void disconnect() {
        if (client != null)
            client.disconnect();
        // Dropping the Activity reference lets it be released once the client has disconnected.
        context=null;
    }


    /**
     * Holder class: by the JVM's class-initialisation rules, the instance is created once, on the
     * first getInstance call.
     */
    static class Singleton {
        static UnionPushManager manager = new UnionPushManager();
    }

    public interface PushListener {
        void subscribe(String msg);
    }


    private UnionPushManager() {


    }

    static String TAG = " PUSH MANAGER";

    public static UnionPushManager getInstance() {
        return Singleton.manager;
    }

    /**
     * The Activity is stored before the process check, so the alias calls can use it even in a
     * non-main process where no provider is registered.
     */
    public void init(Activity context) {
        this.context = context;
        if (PushUtil.shouldInit(context)) {
            // The checks run in order and the first one that is true wins; if neither ROM check is
            // true, the PushManager SDK is registered.
            if (PushUtil.isXiaomi()) {
                MiPushClient.registerPush(context, com.beltatro.android_m.push.Constants.APP_ID_XM, Constants.APP_KEY_XM);
            } else if (PushUtil.isHuawei()) {
                client = new HuaweiApiClient.Builder(context)
                        .addApi(HuaweiPush.PUSH_API)   //添加华为推送API
                        .addConnectionCallbacks(this)    //添加建立连接回调
                        .addOnConnectionFailedListener(this)  //添加连接失败回调
                        .build();        //创建Client对象
                client.connect();                          //发起连接请求


            } else {
                registerGT(context);
            }
        }
    }

    private void registerGT(Activity context) {
        // Initialises the SDK with PushService, then registers GTCustomIntentService to receive
        // its messages.
        PushManager.getInstance().initialize(context, PushService.class);
        PushManager.getInstance().registerPushIntentService(context, GTCustomIntentService.class);
    }


    /**
     * Reads a MiPushMessage from the key_message extra; returns null on the Huawei path, on the
     * fallback path, or when the extra is missing.
     */
    public PushMessage getPushMessage(Intent intent) {
        PushMessage message = null;
        if (PushUtil.isXiaomi()) {
            MiPushMessage pushMessage = (MiPushMessage) intent.getSerializableExtra("key_message");
            if (pushMessage != null) {
                String content = pushMessage.getContent();
                message = new PushMessage(content);
            }
        } else if (PushUtil.isHuawei()) {

        }
        return message;
    }

    /**
     * A HashSet, so a listener subscribed twice is kept once; notification order is unspecified,
     * and nothing here synchronises access.
     */
    Set<PushListener> pushListeners = new HashSet<>();


    //when subscribe oberver
    public void subscribe(PushListener pushListener) {
        if (!pushListeners.contains(pushListener)) {
            pushListeners.add(pushListener);
        }
    }

    // unsubscribe
    public void unsubscribe(PushListener pushListener) {
        if (pushListeners.contains(pushListener)) {
            pushListeners.remove(pushListener);
        }
    }

    /**
     * Every listener gets the raw msg first, whatever its type; types other than PAYLOAD and
     * INFORM are then only logged.
     */
    public void notifySubscribers(int type, String msg) {
        for (PushListener listener : pushListeners) {
            listener.subscribe(msg);
        }
        LogUtil.e("push msg", msg+" type:"+type);
        Log.e("noti_data0",msg+"----");
        switch (type) {
            case Constants.PAYLOAD://0
                handlePayload(msg);
                break;
            case Constants.INFORM://1
                handleInfo(msg);
                break;
        }


    }

    /**
     * Parses msg as JSON. For example, {"type":"search","param":"abc"} opens SearchActivity with
     * the PARAM extra "abc". Any other type loads the class named by "url" through reflection, and
     * an unknown name leaves c null, so nothing starts. Bad JSON is caught and printed.
     */
    private void handleInfo(String msg) {


        try {
            JSONObject jsonObject = new JSONObject(msg);
            String type=jsonObject.optString(Constants.TYPE);
            String name=jsonObject.optString(Constants.TARGET_NAME);
            String params = jsonObject.optString(Constants.PARAM);
            Class c=null;
            if ( type != null && "search".equals(type)) {
                String mall = jsonObject.optString("mall");
                c = SearchActivity.class;

            } else  {
                if(!TextUtils.isEmpty(name)){
                    try {
                        c=Class.forName(name);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }

                }
            }



            // Prefers the current foreground Activity so that judgeToWhere starts the activity
            // directly; with no Activity it falls back to the application context.
            Context context = ActivityUtil.getInstance().currentActivity();
            if (c!=null) {
                if (context != null) {
                    PushUtil.judgeToWhere(context, params, c);
                } else {
                    PushUtil.judgeToWhere(AppLike.getContext(), params, c);

                }
            }


        } catch (
                Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads type, topic and message, plus an EGPUSH_CINFO string holding nested JSON; when that
     * string is empty, an empty object stands in, so ACTION and ACTIONTYPE become "".
     */
    private void handlePayload(String msg) {
        Log.e("noti_data000",msg+"----");

        try {
            JSONObject jsonObject = new JSONObject(msg);
            String type=jsonObject.optString("type");
            String topic=jsonObject.optString("topic");
            String message=jsonObject.optString("message");
            String egpush_cinfo=jsonObject.optString("EGPUSH_CINFO");
            JSONObject egpush=TextUtils.isEmpty(egpush_cinfo)?new JSONObject():new JSONObject(egpush_cinfo);
            String action = egpush.optString("ACTION");
            String actiontype=egpush.optString("ACTIONTYPE");
            String campaign_id=egpush.optString("campaign_id");
            Log.e("noti_data000_111",actiontype+"----"+action+"----"+message+"----"+topic+"----"+jsonObject.optString("url"));
            // ACTIONTYPE "2" opens WebViewActivity on the ACTION URL, with topic as the title or a
            // fixed default when topic is empty, and clears AppLike.news; the code below can still
            // add an entry and post a notification.
            if(actiontype.equals("2")){
                Log.e("noti_data01_01",action+"----"+actiontype+"----"+type);
                Intent nintent= new Intent(AppLike.getContext(), WebViewActivity.class);
                nintent.putExtra("url",action);
                nintent.putExtra("title",topic.equals("")?"最新活动":topic);
                nintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                AppLike.getContext().startActivity(nintent);
                AppLike.news.clear();

            }
            // c is null at the check below, so a non-empty message or topic always adds a NewsBean
            // and throws PushLackParamException. For example, topic "" with message "hi" stores
            // the default title, and the catch posts a notification titled "".
            if (!TextUtils.isEmpty(message) || !TextUtils.isEmpty(topic)) {
                String url = jsonObject.optString(Constants.TARGET_NAME);
                String params = jsonObject.optString(Constants.PARAM);
                Class c=null;
                // This local context hides the field; the catch block below sees the field, which
                // holds the Activity stored by init.
                Context context = ActivityUtil.getInstance().currentActivity();
                if(c==null) {
                    AppLike.news.add(new NewsBean(topic.equals("")?"最新活动":topic, url));
                    throw new PushLackParamException("推送缺少参数，找不到目标类", topic, message, url, action, actiontype);
                }
                if (context != null) {
                    PushUtil.showNotifation(context, topic, message, params, c);
                } else {
                    PushUtil.showNotifation(AppLike.getContext(), topic, message, params, c);

                }
            }
        } catch (
                Exception e) {
           e.printStackTrace();
            if(e instanceof PushLackParamException) {
                // A broadcast-backed notification with id 1 is posted, so each new payload of this
                // kind replaces the previous notification instead of stacking.
                PushUtil.onlyShowNotifation(context != null ? context : AppLike.getContext(), 1,((PushLackParamException) e).getTopic(),((PushLackParamException) e).getMsg(), ((PushLackParamException) e).getUrl(),((PushLackParamException) e).getAction(),((PushLackParamException) e).getActiontype());
            }
        }
    }

    /**
     * Acts only on REQUEST_HMS_RESOLVE_ERROR. A RESULT_OK with code 0 reconnects unless the client
     * is already connecting or connected; every other outcome is only logged. data must be
     * non-null when the result is RESULT_OK.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_HMS_RESOLVE_ERROR) { // 判断requestCode
            if (resultCode == Activity.RESULT_OK) { // 用户成功处理结果，返回RESULT_OK，其他为未成功处理结果。
                int errorcode = data.getIntExtra(EXTRA_RESULT, 0);  // data中的status焕然的错误码。
                if (errorcode == 0) {                       // 错误原因成功解决
                    Log.i(TAG, "错误成功解决");
                    if (!client.isConnecting() && !client.isConnected()) {
                        client.connect();                   // 重新连接Hms Core
                    }
                } else if (errorcode == 13) {                   // 错误原因为用户取消解决过程
                    Log.i(TAG, "解决错误过程被用户取消");
                } else if (errorcode == 8) {                     // 错误原因为发生内部错误，重试可以解决。
                    Log.i(TAG, "发生内部错误，重试可以解决");
                } else {                                      // 其他未知返回码
                    Log.i(TAG, "未知返回码");
                }
            } else {                                       // 调用解决方案发生错误。
                Log.i(TAG, "调用解决方案发生错误");
            }
        }
    }

    /**
     * Binds the alias first, then stores mobile under BIND_ALIAS_FLAG, using the Activity from
     * init for the preferences.
     */
    public  void bindPushAlias(String mobile){
      String last = SharedPreferencesUtil.getStringData(context, Constants.BIND_ALIAS_FLAG,"");
        getInstance().bindAlias(mobile);
        SharedPreferencesUtil.saveStringData(context, Constants.BIND_ALIAS_FLAG,mobile);
    }
    /**
     * Uses the same provider order as init; the Huawei path sets a "mobile" tag through the
     * connected client, so it needs init to have built client.
     */
    public void bindAlias(String mobile) {
        if (PushUtil.isXiaomi()) {
            MiPushClient.setAlias(context, mobile, null);
        } else if (PushUtil.isHuawei()) {
            HashMap<String, String> tags = new HashMap<String, String>();
            tags.put("mobile", mobile);
            HuaweiPush.HuaweiPushApi.setTags(client, tags);
        } else {
            PushManager.getInstance().bindAlias(context, mobile);
        }
    }

    /**
     * Mirrors bindAlias for each provider, removing the binding that matches mobile.
     */
    public void unBindAlias(String mobile) {
        if (PushUtil.isXiaomi()) {
            MiPushClient.unsetAlias(context, mobile, null);
        } else if (PushUtil.isHuawei()) {
            List<String> keys = new ArrayList<String>();
            keys.add(mobile);
            HuaweiPush.HuaweiPushApi.deleteTags(client, keys);
        } else {
            PushManager.getInstance().unBindAlias(context, mobile, true);
        }
    }


}
