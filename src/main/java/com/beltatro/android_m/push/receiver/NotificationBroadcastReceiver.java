/*
 * Handles the two notification actions. For these two and for any other action, it then cancels
 * the notification whose id arrived in the type extra.
 */
package com.beltatro.android_m.push.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.vp.main.WebViewActivity;
import com.beltatro.android_m.vp.splash.SplashActivity;

/**
 * 推送通知的点击与删除（PushUtil.onlyShowNotifation 发出）
 * <p>
 * 点击：有 url 时打开网页（actiontype 为 "2" 时 action 即网页地址），否则启动应用；
 * 两种情况下待打开的推送（AppLike.news）都已处理，清空。删除：清空待打开的推送。
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {

    private static final String ACTION_CLICKED = "notification_clicked";
    private static final String ACTION_CANCELLED = "notification_cancelled";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Defaults to -1 when the extra is missing.
        int id = intent.getIntExtra("type", -1);
        if (ACTION_CLICKED.equals(action)) {
            String url = intent.getStringExtra("url");
            // An explicit url takes precedence; action is used only when url is empty and
            // actiontype is "2".
            if (TextUtils.isEmpty(url) && "2".equals(intent.getStringExtra("actiontype"))) {
                url = intent.getStringExtra("action");
            }
            Intent open;
            if (!TextUtils.isEmpty(url)) {
                open = new Intent(context, WebViewActivity.class);
                open.putExtra("url", url);
                open.putExtra("title", intent.getStringExtra("title"));
            } else {
                open = new Intent(context, SplashActivity.class);
            }
            // Required because a receiver's context is not an activity.
            open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(open);
            // Runs after the activity is started, so the pending pushes are cleared whichever
            // screen opens.
            clearNews();
        } else if (ACTION_CANCELLED.equals(action)) {
            clearNews();
        }
        // Runs for clicks, deletions and unknown actions alike.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(id);
        }
    }

    private void clearNews() {
        // news may not have been created yet, so it is null-checked before clearing.
        if (AppLike.news != null) {
            AppLike.news.clear();
        }
    }
}
