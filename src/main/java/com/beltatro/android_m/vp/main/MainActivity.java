/*
 * Main host activity. It registers itself with the push manager, turns a "route" parameter from
 * its launch or new intent into a PushUtil message, and loads MainFragment as the root only on a
 * fresh start. It also passes activity results to MainFragment and UnionPushManager, opens the
 * scan or publish screens once permissions are granted, and on resume opens the newest queued news
 * item in WebViewActivity. Province data is loaded in initData and released in onDestroy.
 */
package com.beltatro.android_m.vp.main;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.entity.NewsBean;
import com.beltatro.android_m.push.PushUtil;
import com.beltatro.android_m.push.UnionPushManager;
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.android_m.utils.ActivityUtil;
import com.beltatro.android_m.utils.InitProvinceUtils;
import com.beltatro.commonlibrary.permission.PermissifyManager;
import com.tsy.sdk.social.PlatformConfig;

import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.helper.FragmentLifecycleCallbacks;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends TitleBaseActivity implements UnionPushManager.PushListener {

    private long mExitTime;
    //是否是第一次进入
    boolean firstLoad = true;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // The manager is initialised with this activity before the activity subscribes as a
        // PushListener, so push messages then arrive in subscribe(String).
        appComponent.getPushManager().init(this);
        appComponent.getPushManager().subscribe(this);
    }

    @Override
    protected int getLayoutId() {

        return 0;
    }

    @Override
    protected void initIntentParams(Intent intent) {
        // The same routing runs from onNewIntent, so a notification also routes when the activity
        // already exists.
        notificationRoute();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        notificationRoute();
    }

    private void notificationRoute() {
        String route = getUriDataQueryParameter("route");
        // With a null or empty route nothing is sent; any other value is passed to PushUtil with
        // the code 1.
        if (!TextUtils.isEmpty(route)) {
            PushUtil.sendMessage(route, 1);
        }
    }

    @Override
    protected boolean enableDefaultBack() {
        // Returning false turns off the title bar's default back handling, since this is the root
        // screen.
        return false;
    }

    @Override
    protected int getTitleBarStyle() {
        return TITLE_STYLE_HALF;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        getTitleHeaderBar().setVisibility(View.GONE);
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID");
        initNtalkerChat();

        if (AccountUtils.isLogin()) {
        }

        // The root fragment is loaded only when there is no saved state; after recreation the
        // restored fragment is kept, and loading it again would add a duplicate.
        if (savedInstanceState == null) {
            loadRootFragment(MainFragment.newInstance());
        }


        registerFragmentLifecycleCallbacks(new FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentSupportVisible(final SupportFragment fragment) {
            }


            @Override
            public void onFragmentCreated(SupportFragment fragment, Bundle savedInstanceState) {
                super.onFragmentCreated(fragment, savedInstanceState);
            }

            @Override
            public void onFragmentHiddenChanged(SupportFragment fragment, boolean hidden) {
                super.onFragmentHiddenChanged(fragment, hidden);

            }
        });
    }

    @Override
    protected void initData() {

        //初始化省市区
        InitProvinceUtils.getAreaList(this,null);
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before super.onDestroy and the connection is closed after it,
        // and the province data is released last.
        UnionPushManager.getInstance().unsubscribe(this);
        super.onDestroy();
        UnionPushManager.getInstance().disconnect();

        //释放省市区
        InitProvinceUtils.releaseDATAs();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is passed on only when MainFragment is present; UnionPushManager gets every
        // result either way.
        MainFragment myFragment = findFragment(MainFragment.class);
        if (myFragment != null) {

            myFragment.onActivityResult(requestCode, resultCode, data);

        }

        UnionPushManager.getInstance().onActivityResult(requestCode, resultCode, data);

    }


    private void initNtalkerChat() {
    }


    @Override
    public void onExceptionAfterOnSaveInstanceState(Exception e) {
    }

    @Override
    public void onCallWithPermissionResult(int callId, PermissifyManager.CallRequestStatus status) {
        super.onCallWithPermissionResult(callId, status);
        // Call id 5 opens the scan screen and call id 8 opens the publish screen with 0. Other
        // statuses and other ids do nothing.
        if (callId == 5) {
            switch (status) {
                case PERMISSION_GRANTED:
                    //打开扫描界面
                    ActivityUtil.go2Scan(this);
                    break;
                default:
                    break;
            }
        } else if (callId == 8) {
            switch (status) {
                case PERMISSION_GRANTED:
                    //发布人才
                    ActivityUtil.go2PublishTalent(this,0);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showLoading() {
        // Only the first call is swallowed, because firstLoad becomes false on every call. For
        // example, the first showLoading shows nothing and the second shows the loading view.
        if (!firstLoad) {
            super.showLoading();
        }
        firstLoad = false;
    }


    /**
     * 推送消息回调
     */
    @Override
    public void subscribe(String message) {
        // A null or empty message returns at once, and malformed JSON is caught and only printed.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        try {

            JSONObject jsonObject = new JSONObject(message);
            // optString gives an empty string for a missing key, so the switch on type never gets
            // null.
            String type = jsonObject.optString("type");
            String topic = jsonObject.optString("topic");
            String body = jsonObject.optString("message");

            switch (type){

                case "search":
                    String mall = jsonObject.optString("mall");
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(AppLike.news!=null && AppLike.news.size()>0) {
           // The last entry is treated as the newest one. If its url is empty, nothing happens and
           // the queue is kept.
           NewsBean news = AppLike.news.get(AppLike.news.size()-1);
           if (!news.getUrl().equals("")) {
               Intent intent = new Intent(this, WebViewActivity.class);
               intent.putExtra("url",news.getUrl());
               intent.putExtra("title",news.getTitle());
               startActivity(intent);
               NotificationManager m = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
               // After the page is opened, all of this app's notifications are cancelled and the
               // whole queue is cleared. For example, with three queued items only the third is
               // shown and the other two are dropped.
               m.cancelAll();
               AppLike.news.clear();
           }
        }
    }
}
