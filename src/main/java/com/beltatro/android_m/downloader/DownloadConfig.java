/*
 * Holds the downloader's settings: the directory for saved files, the directory for the task
 * database, how many downloads run at once, and how a task id is made. The Builder puts in
 * defaults from the Context first. Its setters then override them in any order, and build()
 * returns that same instance.
 */
package com.beltatro.android_m.downloader;

import android.content.Context;

/**
 * 下载器配置：文件保存目录、任务数据库目录、同时下载的数量、任务 id 生成方式
 */
public class DownloadConfig {

    private String downloadSavePath;
    private String downloadDBPath;
    /**
     * DownloadManager.init uses this as the pool size after raising it to at least 1, so zero or a
     * negative value still gives one thread.
     */
    private int maxDownloadThread;
    private DownloadTaskIDCreator downloadTaskIDCreator;

    private DownloadConfig() {
    }

    public String getDownloadSavePath() {
        return downloadSavePath;
    }

    public String getDownloadDBPath() {
        return downloadDBPath;
    }

    public int getMaxDownloadThread() {
        return maxDownloadThread;
    }

    public DownloadTaskIDCreator getDownloadTaskIDCreator() {
        return downloadTaskIDCreator;
    }

    public static class Builder {

        /**
         * Every setter writes into this one instance, and build() returns it without a copy, so
         * calling a setter after build() still changes the config already handed out.
         */
        private final DownloadConfig config = new DownloadConfig();

        /**
         * 默认：保存与数据库都在应用的文件目录，单线程，id 为 URL 的 MD5
         */
        public Builder(Context context) {
            // Both paths start as the app's absolute files directory and stay that way unless a
            // setter replaces them.
            String filesDir = context.getFilesDir().getAbsolutePath();
            config.downloadSavePath = filesDir;
            config.downloadDBPath = filesDir;
            config.maxDownloadThread = 1;
            config.downloadTaskIDCreator = new MD5DownloadTaskIDCreator();
        }

        public Builder setDownloadSavePath(String downloadSavePath) {
            config.downloadSavePath = downloadSavePath;
            return this;
        }

        public Builder setDownloadDBPath(String downloadDBPath) {
            config.downloadDBPath = downloadDBPath;
            return this;
        }

        public Builder setMaxDownloadThread(int maxDownloadThread) {
            config.maxDownloadThread = maxDownloadThread;
            return this;
        }

        public Builder setDownloadTaskIDCreator(DownloadTaskIDCreator downloadTaskIDCreator) {
            config.downloadTaskIDCreator = downloadTaskIDCreator;
            return this;
        }

        public DownloadConfig build() {
            return config;
        }
    }
}
