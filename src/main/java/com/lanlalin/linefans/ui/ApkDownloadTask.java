/*
 * Downloads an APK from a URL on a background thread, shows progress through a Handler, then
 * installs the file. run() calls download(), which streams the response into a local path and
 * updates the shared totalSize and downloadedSize fields. It also posts status codes 0 to 4, which
 * DownloadHandler turns into progress bar, text and button updates. cancel() clears the
 * downloading flag, which the read loop checks after each chunk, so a cancelled run ends with
 * status 4 instead of 2.
 */
package com.lanlalin.linefans.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanlalin.linefans.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ApkDownloadTask implements Runnable {

	/**
	 * The no-argument Handler binds to the looper of the thread running the constructor, so the
	 * task must be built on a looper thread, usually the UI thread, for messages to reach the
	 * views.
	 */
	private Handler handler = new DownloadHandler(this);
	
	TextView percentText;
	Context context;
	int totalSize = 0;
	String filePath;

	int downloadedSize = 0;
	TextView sizeText;
	/**
	 * Cleared only by cancel(); the download loop reads it between chunks.
	 */
	boolean downloading = true;
	private String url = null;
	Button actionButton;
	ProgressBar progressBar;
	private Button secondButton;

	public ApkDownloadTask(Context context,String url, ProgressBar progressBar,Button actionButton
			,Button secondButton,TextView sizeText,TextView percentText) {
		this.percentText = percentText;
		this.actionButton = actionButton;
		this.secondButton = secondButton;
		this.progressBar = progressBar;
		this.context = context;
		this.url = url;
		// The path is computed once here and reused for writing, installing and the delete after a
		// cancel.
		this.filePath = FileUtils.getDownloadFilePath(this.context,url);
		this.sizeText = sizeText;
	}

	public void cancel(){
		this.downloading = false;
	}
	
	/**
	 * Codes are 0 started, 1 progress, 2 finished, 3 failed and 4 cancelled, as DownloadHandler
	 * interprets them.
	 */
	private void postStatus(int state) {
		Message msg = new Message();
		msg.what = state;
		handler.sendMessage(msg);
	}

	/**
	 * Does nothing if the file is absent. NEW_TASK is set because the context may not be an
	 * Activity.
	 */
	void installApk(String filePath) {
		File apkfile = new File(filePath);
		if (!apkfile.exists()) {
			return;
		}
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("android.intent.action.VIEW");
		intent.setDataAndType(Uri.parse("file://" + apkfile.toString()),
				"application/vnd.android.package-archive");
		this.context.startActivity(intent);
	}

	// "downloaded/total" text
	final String formatSize(int downloadedSize) {
		// Both numbers go through FileUtils.formatFileSize and are joined with a slash, in the
		// form downloaded/total.
		String fileSize = "" + FileUtils.formatFileSize(downloadedSize);
		fileSize = fileSize + "/";
		return fileSize + FileUtils.formatFileSize(this.totalSize);
	}

	private void download() {

		try {
			URL myURL = new URL(this.url);
			URLConnection conn = myURL.openConnection();
			InputStream is = conn.getInputStream();
			// getContentLength gives -1 when the server sends no length. Any value below 1 fails
			// here, before the output file is created.
			totalSize = conn.getContentLength();
			if (totalSize < 1) {
				postStatus(3);
				return;
			}
			if (is == null) {
				postStatus(3);
				return;
			} else {
				postStatus(0);
			}
			FileOutputStream fos = new FileOutputStream(this.filePath);
			byte buf[] = new byte[1024];
			while (true) {
				int numread = is.read(buf);
				if (numread == -1) {
					break;
				}
				// Cancellation is checked after a chunk is read but before it is written, so that
				// chunk is dropped.
				if(!downloading)
					break;

				fos.write(buf, 0, numread);
				fos.flush();
				downloadedSize += numread;
				// One message per chunk of up to 1024 bytes. The handler reads downloadedSize when
				// it runs, so it may show a later value than the one at posting time.
				postStatus(1);
			}
			if(this.downloading){
				postStatus(2);
			}else{
				postStatus(4);
			}
			is.close();
			fos.close();
		} catch (Exception e) {
			postStatus(3);
			e.printStackTrace();
		}
	}

	final String formatPercent(int downloadedSize) {
		String fileS = "";
		String temp = this.totalSize + "";
		// Example: 512 of 2048 bytes gives 0.25 × 100 = 25, so "25%". 1023 of 2048 gives 49.95,
		// which the int cast truncates to "49%".
		int down = (int) ((float) (downloadedSize) / (Float.parseFloat(temp)) * 100);
		String temp2 = "";
		temp2 = fileS + down;
		fileS = temp2 + "%";
		return fileS;
	}

	@Override
	public void run() {
		download();
	}

}
