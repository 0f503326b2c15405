/*
 * Helper routines for the push code. shouldInit and the ROM checks decide whether and how
 * UnionPushManager registers, and getSystemProperty backs the ROM check by running getprop. Three
 * launch helpers turn a parsed push into a notification or a started activity. showNotifation and
 * judgeToWhere share one rule: an Activity context or a SplashActivity target starts the intent
 * directly, and anything else goes through a TaskStackBuilder back stack. sendMessage hands raw
 * data to the application Handler from AppLike. The static huaweiPushError flag gates isHuawei.
 */
package com.beltatro.android_m.push;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;
import android.util.Log;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.push.receiver.NotificationBroadcastReceiver;
import com.beltatro.android_m.vp.splash.SplashActivity;
import com.beltatro.commonlibrary.utils.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Random;

public class PushUtil {
    /**
     * 判断是否主进程
     *
     * @param appCtx context
     * @return true/false
     */
    public static boolean shouldInit(Context appCtx) {
        // Returns true only when a running process has this pid and a name equal to the package
        // name, which is the default main process; a process with a suffixed name gets false, as
        // does an empty process list.
        ActivityManager am = ((ActivityManager) appCtx.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = appCtx.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Returns false as written, so each isXiaomi branch in UnionPushManager falls through to the
     * next check.
     */
    public static boolean isXiaomi() {
        return false;

    }

    /**
     * Starts as true, and setHuaweiUseOtherPush also sets it to true; while it is true, isHuawei
     * returns false without running getprop.
     */
    static boolean huaweiPushError = true;

    public static void setHuaweiUseOtherPush() {
        huaweiPushError = true;

    }

    public static boolean isHuawei() {
        if (!huaweiPushError) {
            // The HW_ROM_TAG property is read only when the flag is false; any non-empty value
            // counts as a match, while null (read failure) or empty gives false.
            String system = getSystemProperty(Constants.HW_ROM_TAG);
            if (!TextUtils.isEmpty(system)) {
                LogUtil.i("ROM", system);
                return true;

            } else
                return false;
        }
        return false;
    }


    static int id = -1;

    /**
     * 透传信息显示为通知
     */

    public static boolean showNotifation(Context context, String topic, String msg, String params, Class clazz) {
        // Builds an auto-cancelling notification with default sound and vibration whose tap opens
        // clazz with params as the PARAM extra; any exception is swallowed and reported as false.
        try {
            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(context)
                            .setSmallIcon(R.drawable.push_small)
                            .setContentTitle(topic)
                            .setContentText(msg)
                            .setSound(alarmSound)
                            .setVibrate(new long[]{500, 500, 500})
                            .setAutoCancel(true);
            Intent resultIntent = new Intent(context, clazz);
            if (!TextUtils.isEmpty(params)) {
                resultIntent.putExtra(Constants.PARAM, params);
            }
            // An Activity context or a SplashActivity target gets a plain activity PendingIntent;
            // otherwise TaskStackBuilder adds clazz's declared parent activities so that Back
            // leads through them.
            if (context instanceof Activity || clazz == SplashActivity.class) {
                // A request code taken from uptime makes each PendingIntent distinct, so
                // FLAG_UPDATE_CURRENT does not overwrite the PARAM extra of an earlier
                // notification's intent; the int cast truncates the long.
                int requestCode = (int) SystemClock.uptimeMillis();
                PendingIntent pendIntent = PendingIntent.getActivity(context, requestCode,
                        resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                mBuilder.setContentIntent(pendIntent);
            } else {
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                stackBuilder.addParentStack(clazz);
                int requestCode = (int) SystemClock.uptimeMillis();
                stackBuilder.addNextIntent(resultIntent);
                PendingIntent resultPendingIntent =
                        stackBuilder.getPendingIntent(
                                requestCode,
                                PendingIntent.FLAG_UPDATE_CURRENT
                        );
                mBuilder.setContentIntent(resultPendingIntent);
            }
            NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // A random id makes each call post a new notification instead of replacing an earlier
            // one; two equal random ids would replace.
            Random r = new Random();
            int i = r.nextInt();
            mNotificationManager.notify(i, mBuilder.build());
            return true;

        } catch (Exception e) {
            return false;

        }
    }



    public static boolean onlyShowNotifation(Context context,int id, String topic, String msg, String url, String action, String actiontype) {
        try {
            Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // Tap and dismiss both go to NotificationBroadcastReceiver as broadcasts with the
            // actions notification_clicked and notification_cancelled, each carrying the id as the
            // type extra.
            Intent intentClick = new Intent(context, NotificationBroadcastReceiver.class);
            intentClick.setAction("notification_clicked");
            intentClick.putExtra("type", id);
            intentClick.putExtra("url", url);
            intentClick.putExtra("title", topic);
            intentClick.putExtra("action", action);
            intentClick.putExtra("actiontype", actiontype);
            // Both PendingIntents use request code 0 and stay distinct only because their actions
            // differ. Extras are not part of PendingIntent matching, so a later call replaces the
            // click extras of an earlier one through FLAG_UPDATE_CURRENT. FLAG_ONE_SHOT lets each
            // fire once.
            PendingIntent pendingIntentClick = PendingIntent.getBroadcast(context, 0, intentClick, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

            Intent intentCancel = new Intent(context, NotificationBroadcastReceiver.class);
            intentCancel.setAction("notification_cancelled");
            intentCancel.putExtra("type", id);
            PendingIntent pendingIntentCancel = PendingIntent.getBroadcast(context, 0, intentCancel, PendingIntent.FLAG_ONE_SHOT);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(context)
                            .setSmallIcon(R.drawable.push_small)
                            .setContentTitle(topic)
                            .setContentText(msg)
                            .setVibrate(new long[]{500, 500, 500})
                            .setSound(defaultSoundUri)
                            .setContentIntent(pendingIntentClick)
                            .setDeleteIntent(pendingIntentCancel)
                            .setAutoCancel(true);
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Posting with the caller's id replaces any shown notification that has the same id;
            // the call in handlePayload passes 1.
            notificationManager.notify(id, notificationBuilder.build());
            return true;

        } catch (Exception e) {
            return false;

        }
    }



    public static boolean judgeToWhere(Context context, String params, Class clazz) {
        try {


            Intent resultIntent = new Intent(context, clazz);
            if (!TextUtils.isEmpty(params)) {
                resultIntent.putExtra(Constants.PARAM, params);
            }
            // Same split as showNotifation, but the activity starts at once instead of on tap.
            if (context instanceof Activity || clazz == SplashActivity.class) {
                if (clazz != context.getClass()) {

                }
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK;
                // without it startActivity throws, and the catch turns that into false.
                if (!(context instanceof Activity)) {
                    resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(resultIntent);
            } else {
                // startActivities launches clazz on top of its declared parent chain.
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                stackBuilder.addParentStack(clazz);
                stackBuilder.addNextIntent(resultIntent);
                stackBuilder.startActivities();
            }

            return true;

        } catch (Exception e) {
            return false;

        }
    }


    /**
     * send message
     */
    public static  void sendMessage(String data, int what){
        Log.e("noti_data",data);
        // Message.obtain takes a pooled Message; what and obj carry the caller's code and data to
        // the Handler from AppLike's app component, which decides how to handle them.
        Message msg= Message.obtain();
        msg.what=what;
        msg.obj=data;
        AppLike.getAppComponent().getHandler().sendMessage(msg);
    }

    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            // Runs the getprop shell command and keeps only the first line of its output.
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            Log.e("dingyi", "Unable to read sysprop " + propName, ex);
            // null marks a failed read; isHuawei treats it the same as an empty value.
            return null;
        } finally {
            // Closing again in finally covers a failure that happens before the close in the try
            // block; closing a reader that is already closed has no effect.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    Log.e("dingyi", "Exception while closing InputStream", e);
                }
            }
        }
        // line is null when getprop wrote nothing.
        return line;

    }

}
