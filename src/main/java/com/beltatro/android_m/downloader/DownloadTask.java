/*
 * Mutable record of one download: its source url, target file, byte counts and status code, plus
 * further descriptive fields. DownloadManager moves status from PENDING to RUNNING and then to
 * FINISHED, FAILED or CANCELED. A worker thread reads status in the copy loop while another thread
 * may set CANCELED, which is why that field is volatile.
 */
package com.beltatro.android_m.downloader;

/**
 * 下载任务：地址、保存路径、进度与状态。由 SqlLiteDownloadProvider 保存在 tb_download 表。
 */
public class DownloadTask {

    /**
     * Plain int codes. cancelDownloadTask acts only on 0 and 1, and
     * notifyDownloadTaskStatusChanged fires callbacks only for 1 to 4.
     */
    public static final int STATUS_PENDING = 0;
    public static final int STATUS_RUNNING = 1;
    public static final int STATUS_FINISHED = 2;
    public static final int STATUS_FAILED = 3;
    public static final int STATUS_CANCELED = 4;
    /**
     * DownloadManager.addDownloadTask always overwrites this from the configured id creator.
     */
    private String id;
    private String userName;
    private String url;
    /**
     * Taken from the response's Content-Type and may be null.
     */
    private String mimeType;
    /**
     * Path of the file itself, not of a directory. download() creates the parent directories and
     * deletes this file on failure or cancel.
     */
    private String downloadSavePath;
    /**
     * Bytes written so far. It is reset to 0 on each addDownloadTask and updated after every
     * chunk.
     */
    private long downloadFinishedSize;
    /**
     * Taken from Content-Length, so it is -1 when the server sends none.
     */
    private long downloadTotalSize;
    private String name;
    /**
     * volatile so the worker's loop sees a CANCELED written by another thread without any locking.
     */
    private volatile int status;
    private int taskType;
    private String endTime;
    private String beginTime;
    private String picType;
    private String picQuantity;
    private int picSize;
    private String goodsNo;
    private String imgUrl;
    private int informSuccess;

    /**
     * 不保存，只在本次运行中回调
     */
    private DownloadListener listener;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getDownloadSavePath() {
        return downloadSavePath;
    }

    public void setDownloadSavePath(String downloadSavePath) {
        this.downloadSavePath = downloadSavePath;
    }

    public long getDownloadFinishedSize() {
        return downloadFinishedSize;
    }

    public void setDownloadFinishedSize(long downloadFinishedSize) {
        this.downloadFinishedSize = downloadFinishedSize;
    }

    public long getDownloadTotalSize() {
        return downloadTotalSize;
    }

    public void setDownloadTotalSize(long downloadTotalSize) {
        this.downloadTotalSize = downloadTotalSize;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Only stores the value. Saving it and notifying the listener are left to the caller through
     * the provider.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getPicType() {
        return picType;
    }

    public void setPicType(String picType) {
        this.picType = picType;
    }

    public String getPicQuantity() {
        return picQuantity;
    }

    public void setPicQuantity(String picQuantity) {
        this.picQuantity = picQuantity;
    }

    public int getPicSize() {
        return picSize;
    }

    public void setPicSize(int picSize) {
        this.picSize = picSize;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getInformSuccess() {
        return informSuccess;
    }

    public void setInformSuccess(int informSuccess) {
        this.informSuccess = informSuccess;
    }

    public DownloadListener getListener() {
        return listener;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }
}
