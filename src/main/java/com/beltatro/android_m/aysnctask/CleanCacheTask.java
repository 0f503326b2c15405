/*
 * Deletes everything inside the app's local file directory on a background thread and reports the
 * outcome with a toast. doInBackground removes each direct child of AppConfig.LOCAL_FILE_DIR
 * through FileUtil, and onPostExecute turns the Boolean result into the done or failed message on
 * the UI thread.
 */
package com.beltatro.android_m.aysnctask;

import android.os.AsyncTask;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppConfig;
import com.beltatro.android_m.utils.FileUtil;
import com.beltatro.android_m.utils.ToastUtil;

import java.io.File;

/**
 * CleanCacheTask
 * <p>
 * 描述：处理缓存的清理
 */
public class CleanCacheTask extends AsyncTask<Void, Void, Boolean> {


    @Override
    protected void onPreExecute() {

    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        boolean result = true;
        try {
            //删除本地文件目录下的所有数据
            File appFileDir = AppConfig.LOCAL_FILE_DIR;
            // The directory itself is kept and only its contents are removed; if it does not
            // exist, nothing is deleted and the result stays true.
            if (appFileDir.exists()) {
                File[] childFiles = appFileDir.listFiles();
                for (File childFile : childFiles) {
                    FileUtil.deleteFileSafely(childFile);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception during the loop stops it, and the failure toast is shown instead of
            // the success one.
            result = false;
        }
        return result;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (result) {
            ToastUtil.showToast(R.string.clean_done);
        } else {
            ToastUtil.showToast(R.string.clean_failed);
        }
    }
}
