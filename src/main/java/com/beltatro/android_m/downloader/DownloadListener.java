package com.beltatro.android_m.downloader;

/**
 * 下载器事件监听
 */
public interface DownloadListener {

    /**
     * 下载进度更新
     * @param task
     * @param downloadedSize
     * @param totalSize
     */
    void onDownloadUpdated(DownloadTask task, long downloadedSize, long totalSize);

    /**
     * 下载开始
     * @param task
     */
    void onDownloadStart(DownloadTask task);

    /**
     * 下载成功
     * @param task
     */
    void onDownloadSuccessed(DownloadTask task);

    /**
     * 下载失败
     * @param task
     */
    void onDownloadFailed(DownloadTask task);

    /**
     * 下载取消
     * @param task
     */
    void onDownloadCanceled(DownloadTask task);

    /**
     * 下载重新尝试
     * @param task
     */
    void onDownloadRetry(DownloadTask task);

    /**
     * 下载暂停
     * @param task
     */
    void onDownloadPaused(DownloadTask task);

    /**
     * 继续下载
     * @param task
     */
    void onDownloadResumed(DownloadTask task);
}
