/*
 * Bound to one Activity. checkVersion runs the version request on an IO thread and, back on the
 * main thread, shows the upgrade dialog when the returned versionCode exceeds the installed one.
 * Accepting starts download. It shows a progress dialog and registers a DownloadTask whose
 * listener updates the progress and calls install on success. The subscription, the dialogs and
 * the task are kept in fields so cancel can stop whatever is in flight.
 */
package com.beltatro.android_m.upgrade;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.beltatro.android_m.api.Api;
import com.beltatro.android_m.api.BaseApi;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.downloader.DownloadListener;
import com.beltatro.android_m.downloader.DownloadManager;
import com.beltatro.android_m.downloader.DownloadTask;
import com.beltatro.android_m.utils.ToastUtil;
import com.beltatro.commonlibrary.entity.BaseEntity;
import com.beltatro.commonlibrary.utils.AppUtil;
import com.beltatro.commonlibrary.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.concurrent.Callable;

import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 检查更新：向后台查询最新版本（GET common/checkVersion，返回 BaseEntity&lt;CheckResult&gt;），
 * 比本机新时提示；用户同意（或必须升级）时用 DownloadManager 下载安装包，下载完成后打开安装。
 * 使用前 DownloadManager 须已 init（AppLike.initDownloader）。
 */
public class UpdateUtils {

    /**
     * Only the path is fixed here; the host is mapped through Api.toServer each time a request is
     * built.
     */
    private static final String CHECK_VERSION_URL = BaseApi.APP_HOST + "common/checkVersion";

    private final Activity mActivity;
    private Subscription mCheckSubscription;
    private AlertDialog mUpgradeDialog;
    private ProgressDialog mProgressDialog;
    private DownloadTask mDownloadTask;

    public UpdateUtils(Activity activity) {
        this.mActivity = activity;
    }

    public void checkVersion() {
        // A running check is dropped first, so repeated calls leave only the newest request.
        if (mCheckSubscription != null) {
            mCheckSubscription.unsubscribe();
        }
        mCheckSubscription = Observable.fromCallable(new Callable<CheckResult>() {
            @Override
            public CheckResult call() throws Exception {
                // In RxJava 1 fromCallable emits a null return as a value, hence the null check in
                // the success action; a thrown exception goes to the error action instead.
                return requestLatestVersion();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CheckResult>() {
                    @Override
                    public void call(CheckResult result) {
                        // Only a strictly newer build prompts: a server versionCode of 25 against
                        // an installed 24 shows the dialog, while 24 against 24 does nothing.
                        if (result != null && result.versionCode > AppUtil.getVersionCode(mActivity)) {
                            showUpgradeDialog(result);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Failures are only logged; String.valueOf turns a null message into
                        // "null".
                        LogUtil.e("checkVersion", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * 停止检查与下载，关闭对话框
     */
    public void cancel() {
        if (mCheckSubscription != null) {
            mCheckSubscription.unsubscribe();
            mCheckSubscription = null;
        }
        // The field is kept after dismissing, and showUpgradeDialog checks isShowing, so a later
        // check can still show a new dialog.
        if (mUpgradeDialog != null && mUpgradeDialog.isShowing()) {
            mUpgradeDialog.dismiss();
        }
        if (mDownloadTask != null) {
            // Dropping the reference afterwards keeps a second cancel call from cancelling the
            // same task again.
            DownloadManager.getInstance().cancelDownloadTask(mDownloadTask);
            mDownloadTask = null;
        }
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 后台的最新版本；请求不成功时为 null
     */
    private CheckResult requestLatestVersion() throws Exception {
        // Runs synchronously on the IO thread chosen in checkVersion and blocks until the response
        // arrives.
        Request request = new Request.Builder().url(Api.toServer(CHECK_VERSION_URL)).get().build();
        // the app's client: it adds the app's version (versionNo), from which the server tells a forced upgrade
        Response response = AppLike.getAppComponent().okHttpClient().newCall(request).execute();
        try {
            // A non-2xx status or an empty body counts as no update rather than as an error.
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            // The TypeToken keeps the generic type so Gson fills data as a CheckResult; malformed
            // JSON throws, and that reaches checkVersion's error action.
            BaseEntity<CheckResult> entity = new Gson().fromJson(response.body().string(),
                    new TypeToken<BaseEntity<CheckResult>>() {
                    }.getType());
            // A response with success set to false also yields null, which checkVersion treats as
            // nothing to show.
            return entity != null && entity.success ? entity.data : null;
        } finally {
            // The finally releases the response on every path, including the early return and a
            // parse failure.
            response.close();
        }
    }

    private void showUpgradeDialog(final CheckResult result) {
        // Skipped while the Activity is finishing, where a dialog could not be attached, and while
        // a dialog is already showing, so two checks never stack dialogs.
        if (mActivity.isFinishing() || (mUpgradeDialog != null && mUpgradeDialog.isShowing())) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                .setTitle("发现新版本 " + result.versionName)
                .setMessage(result.description)
                .setCancelable(!result.forceUpgrade)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(result);
                    }
                });
        if (!result.forceUpgrade) {
            builder.setNegativeButton("以后再说", null);
        }
        mUpgradeDialog = builder.show();
    }

    private void download(final CheckResult result) {
        DownloadManager manager = DownloadManager.getInstance();
        // The file name comes from the version; versionCode 25 gives shopin_25.apk in the
        // downloader's save folder, so each version gets its own file.
        File apk = new File(manager.getConfig().getDownloadSavePath(), "shopin_" + result.versionCode + ".apk");
        mDownloadTask = new DownloadTask();
        // The task id is per version too, for example upgrade_25.
        mDownloadTask.setId("upgrade_" + result.versionCode);
        mDownloadTask.setName(apk.getName());
        // The package URL goes through the same host mapping as the API.
        mDownloadTask.setUrl(Api.toServer(result.downloadUrl));
        mDownloadTask.setDownloadSavePath(apk.getAbsolutePath());

        mProgressDialog = new ProgressDialog(mActivity);
        mProgressDialog.setTitle("正在下载新版本");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setMax(100);
        // A forced upgrade cannot be backed out of during the download; otherwise cancelling the
        // dialog calls cancel, which also stops the download.
        mProgressDialog.setCancelable(!result.forceUpgrade);
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancel();
            }
        });
        mProgressDialog.show();

        manager.addDownloadTask(mDownloadTask, new DownloadListener() {
            @Override
            public void onDownloadUpdated(DownloadTask task, long downloadedSize, long totalSize) {
                // An unknown total size of 0 or less leaves the bar where it was and avoids
                // dividing by zero.
                if (totalSize > 0) {
                    // Computed in long before the cast; for example, 3,000,000 of 12,000,000 bytes
                    // gives 300,000,000 / 12,000,000 = 25, and multiplying first keeps
                    // whole-percent precision.
                    mProgressDialog.setProgress((int) (downloadedSize * 100 / totalSize));
                }
            }

            @Override
            public void onDownloadStart(DownloadTask task) {
            }

            @Override
            public void onDownloadSuccessed(DownloadTask task) {
                mProgressDialog.dismiss();
                // The path comes from the task, which is the save path set in download.
                install(task.getDownloadSavePath());
            }

            @Override
            public void onDownloadFailed(DownloadTask task) {
                mProgressDialog.dismiss();
                ToastUtil.showToast("新版本下载失败");
            }

            @Override
            public void onDownloadCanceled(DownloadTask task) {
                mProgressDialog.dismiss();
            }

            @Override
            public void onDownloadRetry(DownloadTask task) {
            }

            @Override
            public void onDownloadPaused(DownloadTask task) {
            }

            @Override
            public void onDownloadResumed(DownloadTask task) {
            }
        });
    }

    private void install(String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A file URI with the package-archive MIME type asks the system to open the installer for
        // that file.
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mActivity.startActivity(intent);
        } catch (Exception e) {
            // 系统不允许以 file:// 交出文件等情况
            e.printStackTrace();
            ToastUtil.showToast("无法打开安装包");
        }
    }
}
