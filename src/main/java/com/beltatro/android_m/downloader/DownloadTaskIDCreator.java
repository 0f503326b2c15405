package com.beltatro.android_m.downloader;

/**
 * 任务id创建
 */
public interface DownloadTaskIDCreator {
    /**
     * 创建id
     *
     * @param downloadTask
     * @return
     */
    String createId(final DownloadTask downloadTask);
}
