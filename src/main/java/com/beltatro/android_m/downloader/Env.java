/*
 * Builds a download root folder named zjsj_download under external storage once, when the class
 * loads.
 */
package com.beltatro.android_m.downloader;

import android.os.Environment;

import java.io.File;

/**
 * 配置路径
 */
public class Env {
    public static String ROOT_DIR = Environment.getExternalStorageDirectory().getPath() + File.separator + "zjsj_download";
}
