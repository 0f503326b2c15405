/*
 * Returns the task's own existing id unchanged as its download task id.
 */
package com.beltatro.android_m.downloader;

/**
 * 默认创建id
 */
public class IDCreate implements DownloadTaskIDCreator {
    @Override
    public String createId(DownloadTask downloadTask) {
        return downloadTask.getId();
    }
}
