/*
 * Reads a whole input stream into a UTF-8 string, and deletes a file or directory tree by renaming
 * each entry before deleting it.
 */
package com.beltatro.android_m.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 读出流中的全部内容（UTF-8）。流由调用方关闭。
     */
    public static String convertStreamToString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        // Decodes only once all bytes are collected, so a multi-byte character split across two
        // 4096-byte reads still decodes correctly.
        return out.toString("UTF-8");
    }

    /**
     * 删除文件或整个目录。先改名再删，避免删除后立即在同一路径新建文件时出错。
     *
     * @return 是否全部删除
     */
    public static boolean deleteFileSafely(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        boolean result = true;
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Children are deleted first so the directory is empty when its own delete
                    // runs. One failing child makes the result false, but the remaining children
                    // are still tried.
                    result &= deleteFileSafely(child);
                }
            }
        }
        // For example, "a.txt" is renamed to "a.txt.<current millis>.del" in the same parent
        // directory. If the rename fails, the original path is deleted directly.
        File target = new File(file.getParent(), file.getName() + "." + System.currentTimeMillis() + ".del");
        if (!file.renameTo(target)) {
            target = file;
        }
        // The entry's own delete runs first, so it is attempted even when a child already failed.
        // Null or missing files count as success.
        return target.delete() && result;
    }
}
