/*
 * File-system helpers: human-readable sizes, a downloads folder on external storage or in the app
 * cache, local paths for downloaded URLs, and deletion of non-empty files.
 */
package com.lanlalin.linefans.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.text.DecimalFormat;

public class FileUtils {
	/***
	 * 返回文件大小返回的单位有 B K M G 
	 * @param length
	 * @return
	 */
	public static String formatFileSize(int length){
		String result;
		DecimalFormat df = new DecimalFormat("#.00");
		// Thresholds are powers of 1024; e.g. 1536 gives 1536 / 1024.0 = 1.5, printed as 1.50K,
		// and 512 gives 512.00B.
		if(length < 1024){
			result = df.format((double) length)+"B";
		}else if(length < 1048576){
			result = df.format(length / 1024.0)+"K";
		}else if(length < 1073741824){
			result = df.format(length / 1048576.0)+"M";
		}else{
			result = df.format(length / 1073741824.0)+"G";
		}
		return result;
	}
	
	/***
	 * 获取下载路径
	 * 
	 * @param context
	 * @return
	 */
	public static String getDownloadDir(Context context) {
		String downloadDir;
		// Both locations end in QXDDZ/downloads; missing directories are created on each call.
		if (isSdCardMounted()) {
			downloadDir = Environment.getExternalStorageDirectory()
					+ File.separator + "QXDDZ" + File.separator + "downloads";
		} else {
			downloadDir = context.getCacheDir().getAbsolutePath()
					+ File.separator + "QXDDZ" + File.separator + "downloads";
		}

		// 目录
		File f = new File(downloadDir);

		// 判断是否存在
		if (!f.exists()) {
			f.mkdirs();
			Log.e("file", "目录不存在   创建目录    ");
		} else {
			Log.e("file", "目录存在");
		}

		return downloadDir;
	}

	/**
	 * 获取下载文件的本地地址
	 * 
	 * @param context
	 * @param downloadUrl
	 * @return
	 */
	public static String getDownloadFilePath(Context context, String downloadUrl) {
		String downloadFilePath = null;
		try {
			// The file name is the text after the last slash, e.g. a/b/c.zip gives c.zip; a null
			// URL is caught and the method returns null.
			downloadFilePath = getDownloadDir(context) + File.separator
					+ downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return downloadFilePath;
	}

	/***
	 * 判断是的有SD卡
	 * 
	 * @return
	 */
	public static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
	}

	/**
	 * 处理文件 filePath 文件地址
	 */
	public static boolean deleteFile(String filePath) {
		File file = new File(filePath);
		// Only files with a positive length are deleted, so empty or absent files stay, and true
		// is returned in every case.
		if (file.length() > 0) {
			file.delete();
		}
		return true;
	}
}
