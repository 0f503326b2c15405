/*
 * Derives a task id from the MD5 of the task URL encoded as UTF-8, so equal URLs get equal ids.
 */
package com.beltatro.android_m.downloader;

import com.beltatro.commonlibrary.utils.EncryptUtil;

/**
 * MD5 id创建
 */
public class MD5DownloadTaskIDCreator implements DownloadTaskIDCreator {
    @Override
    public String createId(DownloadTask downloadTask) {
        return EncryptUtil.MD5Encode(downloadTask.getUrl(),"utf-8");
    }
}
