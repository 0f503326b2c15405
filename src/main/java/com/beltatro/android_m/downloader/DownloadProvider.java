package com.beltatro.android_m.downloader;

import java.util.List;

/**
 * 下载器组件配置相关信息提供
 * 包括：
 *  1.下载信息信息的持久化
 */
public interface DownloadProvider {

    /**
     * 保存下载任务信息
     * @param downloadTask
     */
    public void saveDownloadTask(final DownloadTask downloadTask);

    /**
     * 删除下载任务信息
     * @param downloadTask
     */
    public void deleteDownloadTask(final DownloadTask downloadTask);

    /**
     * 查询获取所有下载任务信息
     * @param projection
     * @param selection
     * @param selectionArgs
     * @param groupBy
     * @param having
     * @param sortOrder
     * @return
     */
    public List<DownloadTask> findAllDownloadTask(final String[] projection, final String selection, final String[] selectionArgs, final String groupBy, final String having, final String sortOrder);

    /**
     * 查询获取所有下载任务信息
     * @return
     */
    public List<DownloadTask> getAllDownloadTask();

    /**
     * 查询获取下载任务信息
     * @param projection
     * @param selection
     * @param selectionArgs
     * @param groupBy
     * @param having
     * @param sortOrder
     * @return
     */
    public DownloadTask findDownloadTask(final String[] projection, final String selection, final String[] selectionArgs, final String groupBy, final String having, final String sortOrder);

    /**
     * 通过id查询获取下载任务信息
     *
     * @param downloadTaskId 下载任务id
     * @return 下载任务信息
     */
    DownloadTask findDownloadTaskById(final String downloadTaskId);

    /**
     * 更新化下载任务信息
     *
     * @param downloadTask 下载任务信息
     */
    void updateDownloadTask(final DownloadTask downloadTask);

    /**
     * 通知外部下载状态发生变化
     *
     * @param downloadTask 下载任务信息
     */
    void notifyDownloadStatusChanged(final DownloadTask downloadTask);
}
