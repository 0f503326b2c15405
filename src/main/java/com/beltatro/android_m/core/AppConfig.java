package com.beltatro.android_m.core;

import android.os.Environment;

import java.io.File;

/**
 * 应用的本地配置
 */
public class AppConfig {

    /**
     * 本地文件目录：拍照与裁剪的临时图片、压缩后的图片、崩溃记录都放在这里，清除缓存时清空它的内容
     */
    public static final File LOCAL_FILE_DIR = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "shopin" + File.separator + "files");
}
