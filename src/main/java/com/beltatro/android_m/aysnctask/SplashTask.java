/*
 * Holds the splash screen for a fixed delay off the UI thread, then calls the SplashInitData
 * callback on the UI thread. The callback comes only from the one-argument constructor, and
 * onPostExecute calls it with no null check.
 */
package com.beltatro.android_m.aysnctask;

import android.os.AsyncTask;

/**
 * SplashTask
 */
public class SplashTask extends AsyncTask<Void, Void, Void> {
    private static final int sleepTime = 2000;

    private SplashInitData callBack;

    public SplashTask() {

    }

    public SplashTask(SplashInitData data) {
        callBack = data;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected Void doInBackground(Void... voids) {
        // 记录开始时间
        long startTime = System.currentTimeMillis();
        // Measured straight after startTime with no work in between, so costTime is about 0 and
        // the thread sleeps for nearly all of the 2000 ms.
        long costTime = System.currentTimeMillis() - startTime;
        //等待sleeptime时长
        if (sleepTime - costTime > 0) {
            try {
                Thread.sleep(sleepTime - costTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        callBack.initCompleted();
    }

    public interface SplashInitData {
        void initCompleted();
    }
}
