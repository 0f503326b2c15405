/*
 * Hosts one SMWebViewFragment in a titled screen built from intent extras. initIntentParams copies
 * the extras into fields, and initViews packs them into a JSONObject for the fragment. initData
 * then sets the header title, which also records a screen view. When the launch carried key
 * "success" and the current version is not yet stored, a rating prompt appears two seconds later
 * through the shared Handler. onDestroy clears that Handler and leaves EventBus, while activity
 * results are forwarded to the fragment.
 */
package com.beltatro.android_m.vp.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.beltatro.android_m.api.Api;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.event.OrderPayEvent;
import com.beltatro.android_m.utils.TrackerUtils;
import com.beltatro.android_m.widget.TitleHeaderBar;
import com.beltatro.commonlibrary.utils.AppUtil;
import com.beltatro.commonlibrary.utils.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends TitleBaseActivity {
    private String url;
    private String title;
    private String mHtmlContent;
    /**
     * Defaults to true when the intent has no "canRefresh" extra, and it is always passed to the
     * fragment.
     */
    private boolean canRefresh;
    SMWebViewFragment fragment;
    /**
     * Only the value "success" can trigger the rating prompt; null or any other value skips it.
     */
    private String key;
    /**
     * Created in initIntentParams and shared by the delayed prompt and onDestroy, which empties
     * its queue.
     */
    private Handler handler;
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initIntentParams(Intent intent) {
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        mHtmlContent = intent.getStringExtra("extra_html");
        canRefresh = intent.getBooleanExtra("canRefresh", true);
        key = intent.getStringExtra("key");
        handler = new Handler();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so the bus drops its reference to this
        // activity when it ends.
        EventBus.getDefault().register(this);
        JSONObject obj = new JSONObject();
        // Empty or missing strings are left out, so the fragment gets no key for them, but
        // canRefresh is always written. If put throws, the object built so far is still handed to
        // the fragment.
        try {
            if (!TextUtils.isEmpty(url)) {
                obj.put("url", url);
            }
            if (!TextUtils.isEmpty(title)) {
                obj.put("title", title);
            }
            if (!TextUtils.isEmpty(mHtmlContent)) {
                obj.put("extra_html", mHtmlContent);
            }
            obj.put("canRefresh",canRefresh);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        fragment = SMWebViewFragment.newInstance(obj);
        loadRootFragment(fragment);
        // The dots become underscores and the result is cut to five characters: "2.3.1" gives
        // "2_3_1", and "2.10.4" gives "2_10_". A result shorter than five characters is kept
        // whole.
        final String versionName = AppUtil.getVersionName(AppLike.getContext()).replace(".", "_");
        final String currentVersion = versionName.substring(0, Math.min(5, versionName.length()));
        final String key_version = SharedPreferencesUtil.getStringData(this, "key_version", "");
        // The prompt needs key "success" and a version that differs from the stored one: stored
        // "2_3_1" with version 2.4.0 gives "2_4_0", so it shows. Only the positive button stores
        // the version, so declining lets it appear again on a later launch.
        if (null != key && key.equals("success") && !currentVersion.equals(key_version)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(WebViewActivity.this);
                    dialog.setTitle("给个好评/吐槽一下");
                    dialog.setCancelable(false);
                    dialog.setPositiveButton("现在就去", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            launchAppDetail("com.beltatro.android_m", "");
                            dialog.dismiss();
                            SharedPreferencesUtil.saveStringData(WebViewActivity.this, "key_version", currentVersion);
                        }
                    });
                    dialog.setNegativeButton("残忍拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.create().show();

                }
            }, 2000L);
        }
    }

    @Override
    protected void initData() {
        // A missing or empty title leaves the header untouched and records no screen view.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
    }

    /**
     * Each call records a screen view with the given title before it stores the title and updates
     * the header.
     */
    public void setTitle(String title) {
        TrackerUtils.trackScreenView("WebViewActivity", title);
        this.title = title;
        setHeaderTitle(title);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending two-second prompt so it cannot run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    public TitleHeaderBar getHeaderBar() {
        return getTitleHeaderBar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to the hosted fragment, which initViews has set.
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Checks the url taken from the intent, not the address the fragment reports through getUrl.
     */
    @Subscribe
    public void onEventMainThread(OrderPayEvent event) {
        //如果是在订单待支付的H5页，关闭此Activity
        if (Api.H5_ORDER_UNPAY.equals(url)) {
            finish();
        }
    }

    /**
     * Asks the fragment rather than returning the url extra, so it depends on initViews having
     * created the fragment.
     */
    public String getUrl() {
        return fragment.getUrl();
    }

    @Override
    protected int getTitleBarStyle() {
        return TITLE_STYLE_LIGHT_HALF;
    }


    /**
     * 打开应用市场中的应用详情页
     */

    private void launchAppDetail(String appPkg, String marketPkg) {
        try {
            if (!TextUtils.isEmpty(appPkg)) {
                // marketPkg is empty at the only call, so setPackage is skipped and the system
                // picks any handler for the market link. If startActivity fails, for example
                // because nothing handles the link, the exception is caught and only printed.
                Uri uri = Uri.parse("market://details?id=" + appPkg);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (!TextUtils.isEmpty(marketPkg)) {
                    intent.setPackage(marketPkg);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
