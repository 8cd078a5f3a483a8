/*
 * Applies ApkDownloadTask's status codes to its views and resets the task's shared size counters.
 * Codes 0 to 4 mean started, progress, finished, failed and cancelled. Finishing launches the
 * installer and turns the action button into an install button. Cancelling deletes the partial
 * file.
 */
package com.lanlalin.linefans.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.lanlalin.linefans.util.FileUtils;

class DownloadHandler extends Handler {
	
	final ApkDownloadTask task;
	
	DownloadHandler(ApkDownloadTask task){
		this.task = task;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: // download started
			Toast.makeText(task.context, "准备下载", Toast.LENGTH_SHORT).show();
			Log.e("IndexActivity", "文件大小:" + task.totalSize);
			// The maximum is the byte count, so setProgress below takes raw downloaded bytes.
			task.progressBar.setMax(task.totalSize);
			task.percentText.setText("0%");
			task.sizeText.setText(task.formatSize(0));
			break;
		case 1: // progress
			int downloadedSize = task.downloadedSize;
			task.percentText.setText(task.formatPercent(downloadedSize));
			task.sizeText.setText(task.formatSize(downloadedSize));
			task.progressBar.setProgress(downloadedSize);
			// Clicks on the action button are switched off while bytes arrive.
			task.actionButton.setOnClickListener(null);
			break;
		case 2: // finished
			// Shows total/total before the counters are zeroed below.
			task.sizeText.setText(task.formatSize(task.totalSize));
			// Zeroed so the counts don't carry into another download run by the same task.
			task.downloadedSize = 0;
			task.totalSize = 0;
			task.installApk(task.filePath);
			Toast.makeText(task.context, "下载成功", Toast.LENGTH_SHORT).show();
			if(task.actionButton.getVisibility() == View.INVISIBLE){
				task.actionButton.setVisibility(View.VISIBLE);
			}
			task.actionButton.setText("安  装");
			// From now on the button reinstalls from the saved file path.
			task.actionButton.setOnClickListener(new InstallClickListener(this));
			break;
		case 3: // failed
			task.downloadedSize = 0;
			task.totalSize = 0;
			Toast.makeText(task.context, "下载失败", Toast.LENGTH_SHORT).show();
			break;
		case 4: // cancelled
			task.downloadedSize = 0;
			task.totalSize = 0;
			Toast.makeText(task.context, "下载终止", Toast.LENGTH_SHORT).show();
			// The partial file is deleted only while the SD card is mounted.
			if (FileUtils.isSdCardMounted()) {
				FileUtils.deleteFile(task.filePath);
			}
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
