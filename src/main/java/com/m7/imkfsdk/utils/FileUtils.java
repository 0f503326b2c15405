/*
 * Static helpers for chat files: size formatting to one decimal place, extension extraction,
 * reading a whole file into a byte array, and an existence check that returns false on any
 * exception.
 */
package com.m7.imkfsdk.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件工具类
 */

public class FileUtils {

	/**
	 * 格式化单位
	 *
	 * @param size
	 *            以byte为单位
	 * @return 带单位的字符串
	 */
	public static String formatFileLength(long size) {
		// The unit is chosen by shifting: for example, 3,145,728 >> 20 is 3, so the size goes to
		// formatSizeMb and prints 3.0 MB. The KB branch starts at 512 bytes, so 600 bytes prints
		// 0.6 KB.
		if (size >> 30 > 0) { // G
			return Math.round(size * 10f / (1 << 30)) / 10f + " GB";
		} else if (size >> 20 > 0) { // M
			return formatSizeMb(size);
		} else if (size >> 9 > 0) { // KB
			return Math.round(size * 10f / (1 << 10)) / 10f + " KB";
		} else {
			return size + " B";
		}
	}

	/**
	 * 单位换算之M 输入size大小，返回值带单位的字符串
	 *
	 * @param size
	 *            以byte为单位
	 * @return 格式为大小(保留小数点后1位) + M
	 */
	public static String formatSizeMb(long size) {
		// Multiplying by 10 before rounding and dividing by 10 after keeps one decimal place; for
		// example, 1,572,864 bytes gives 15 and then 1.5 MB.
		return Math.round(size * 10f / (1 << 20)) / 10f + " MB";
	}

	/**
	 * 返回文件后缀
	 * @param uri
	 */
	public static String getExtension(String uri) {
		if (uri == null) {
			return null;
		}

		// Returns the suffix including the dot, so a.b.jpg gives .jpg; the last dot anywhere in
		// the string counts, even one in a directory name.
		int dot = uri.lastIndexOf(".");
		if (dot >= 0) {
			return uri.substring(dot);
		} else {
			// No extension.
			return "";
		}
	}

	public static byte[] readAudioFile(Context context, String fileName) {
		byte[] buffer = null;

		File file = new File(fileName);

		if (file != null) {
			InputStream fin = null;

			try {
				fin = new FileInputStream(file);
				int length = 0;
				// The buffer is sized from available() and filled by a single read; on IOException
				// the stack trace is printed and the buffer is returned as it stands, null if the
				// exception came before it was allocated.
				length = fin.available();
				buffer = new byte[length];
				fin.read(buffer);
				fin.close();

			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		return buffer;
	}

	public static boolean isExists(String strFile) {
		try {
			File f = new File(strFile);
			if (!f.exists()) {
				return false;
			}

		} catch (Exception e) {
			return false;
		}

		return true;
	}

}
