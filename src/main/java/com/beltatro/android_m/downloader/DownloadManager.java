/*
 * Runs downloads on a fixed thread pool sized from DownloadConfig, streaming each task's url into
 * the file at the task's downloadSavePath. init must run before addDownloadTask, because the
 * config and the executor are only set there. Each status change is saved through the provider
 * from SqlLiteDownloadProvider.getInstance(this). Progress is posted to the main thread through
 * mainHandler, and notifyDownloadTaskStatusChanged maps a status to the matching listener
 * callback. Cancelling only changes the task's volatile status, which the read loop checks before
 * each chunk.
 */
package com.beltatro.android_m.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 下载器：用 HttpURLConnection 把任务的 url 下载到 downloadSavePath。
 * 任务状态的每次变化都经 SqlLiteDownloadProvider 保存，再由 notifyDownloadTaskStatusChanged
 * 在主线程回调任务的 DownloadListener。
 */
public class DownloadManager {

    /**
     * The instance is created eagerly, and the private constructor leaves getInstance as the only
     * way to reach it.
     */
    private static final DownloadManager INSTANCE = new DownloadManager();

    /**
     * Bound to the main Looper, so listener callbacks run on the UI thread whichever worker thread
     * posts them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DownloadConfig config;
    private ExecutorService executor;

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(DownloadConfig config) {
        this.config = config;
        // The pool is created only on the first call. A later init replaces the config but keeps
        // the old pool size, e.g. a second init with 3 threads still leaves a one-thread pool.
        if (executor == null) {
            executor = Executors.newFixedThreadPool(Math.max(1, config.getMaxDownloadThread()));
        }
    }

    public DownloadConfig getConfig() {
        return config;
    }

    private DownloadProvider getProvider() {
        return SqlLiteDownloadProvider.getInstance(this);
    }

    /**
     * 开始下载。task 需设置 url 与 downloadSavePath（完整文件路径），id 由配置的 DownloadTaskIDCreator 生成。
     */
    public void addDownloadTask(final DownloadTask task, DownloadListener listener) {
        // Any id the caller set is overwritten here. When the creator yields an id that is already
        // stored, the row is updated below instead of inserted.
        task.setId(config.getDownloadTaskIDCreator().createId(task));
        task.setListener(listener);
        // Progress and status are reset, so adding a finished or failed task again starts over
        // from zero bytes.
        task.setDownloadFinishedSize(0);
        task.setStatus(DownloadTask.STATUS_PENDING);
        DownloadProvider provider = getProvider();
        if (provider.findDownloadTaskById(task.getId()) == null) {
            provider.saveDownloadTask(task);
        } else {
            provider.updateDownloadTask(task);
        }
        // Tasks beyond the pool size wait in the executor's queue while still PENDING.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(task);
            }
        });
    }

    /**
     * 取消下载；正在下载时在读完当前一块后停止，已下载的部分删除
     */
    public void cancelDownloadTask(DownloadTask task) {
        // Only pending or running tasks change. A pending task is then skipped by download(), and
        // a running one stops in the read loop; finished, failed or already cancelled tasks are
        // left alone.
        if (task.getStatus() == DownloadTask.STATUS_PENDING || task.getStatus() == DownloadTask.STATUS_RUNNING) {
            task.setStatus(DownloadTask.STATUS_CANCELED);
            getProvider().updateDownloadTask(task);
        }
    }

    private void download(final DownloadTask task) {
        // A task cancelled while queued never opens a connection.
        if (task.getStatus() == DownloadTask.STATUS_CANCELED) {
            return;
        }
        File file = new File(task.getDownloadSavePath());
        HttpURLConnection connection = null;
        try {
            // Set before connecting so that the loop condition below holds and the saved status
            // shows the task as started.
            task.setStatus(DownloadTask.STATUS_RUNNING);
            getProvider().updateDownloadTask(task);

            connection = (HttpURLConnection) new URL(task.getUrl()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Any answer other than 200 becomes an IOException and is handled in the catch block
            // as a failure.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            // getContentLength returns -1 when the server sends no length, so total and every
            // progress callback may carry -1.
            final long total = connection.getContentLength();
            task.setDownloadTotalSize(total);
            task.setMimeType(connection.getContentType());
            // The result of mkdirs is ignored, so a directory that can't be made shows up as an
            // IOException from FileOutputStream.
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            long finished = 0;
            try {
                byte[] buffer = new byte[8192];
                int len;
                // Status is checked before each read, so a cancel stops the copy after at most one
                // more 8192-byte chunk. The loop also ends at the end of the stream.
                while (task.getStatus() == DownloadTask.STATUS_RUNNING && (len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    finished += len;
                    task.setDownloadFinishedSize(finished);
                    // Copied into a final local because the Runnable runs later on the main
                    // thread, when finished may already have grown.
                    final long downloaded = finished;
                    // One post per chunk: a 1,048,576-byte file gives at least 1,048,576 / 8192 =
                    // 128 posts, and more when reads return short chunks.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (task.getListener() != null) {
                                task.getListener().onDownloadUpdated(task, downloaded, total);
                            }
                        }
                    });
                }
            } finally {
                // Closing in finally releases the streams even when a read or write throws.
                out.close();
                in.close();
            }
            // The partial file is removed. No second save happens here, since cancelDownloadTask
            // already saved CANCELED.
            if (task.getStatus() == DownloadTask.STATUS_CANCELED) {
                file.delete();
                return;
            }
            task.setStatus(DownloadTask.STATUS_FINISHED);
            getProvider().updateDownloadTask(task);
        } catch (IOException e) {
            e.printStackTrace();
            // On any IO error the partial file is deleted. FAILED is saved unless a cancel came
            // first, in which case CANCELED stays.
            file.delete();
            if (task.getStatus() != DownloadTask.STATUS_CANCELED) {
                task.setStatus(DownloadTask.STATUS_FAILED);
                getProvider().updateDownloadTask(task);
            }
        } finally {
            // Null when the error came before the connection was opened, e.g. from a malformed
            // url.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * 任务状态变了（由 DownloadProvider 在保存后调用）：在主线程回调该任务的监听者
     */
    public void notifyDownloadTaskStatusChanged(final DownloadTask task) {
        // The status is read now rather than inside the Runnable, so a change made before the post
        // runs does not alter which callback fires.
        final int status = task.getStatus();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                DownloadListener listener = task.getListener();
                if (listener == null) {
                    return;
                }
                // PENDING and any other value fire no callback.
                switch (status) {
                    case DownloadTask.STATUS_RUNNING:
                        listener.onDownloadStart(task);
                        break;
                    case DownloadTask.STATUS_FINISHED:
                        listener.onDownloadSuccessed(task);
                        break;
                    case DownloadTask.STATUS_FAILED:
                        listener.onDownloadFailed(task);
                        break;
                    case DownloadTask.STATUS_CANCELED:
                        listener.onDownloadCanceled(task);
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
