package com.beltatro.android_m.downloader;

/**
 *  将下载状态数据传递给UI
 */
public interface DownloadObserver {
    /**
     * 下载任务信息发生变化的回调
     *
     * @param downloadTask 下载任务信息
     */
    void onDownloadTaskStatusChanged(DownloadTask downloadTask);
}
