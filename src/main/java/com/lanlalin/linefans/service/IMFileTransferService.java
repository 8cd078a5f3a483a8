/*
 * Unbound service coordinating incoming file transfers. onCreate registers FileTransferReceiver
 * for the "get.filetransfer.action" broadcast and attaches FileTransferRequestListener to a
 * FileTransferManager on the shared connection. An offered file waits in pendingRequest until the
 * receiver either starts a FileReceiveThread or rejects it.
 */
package com.lanlalin.linefans.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import com.lanlalin.linefans.im.XmppManager;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smackx.filetransfer.FileTransferManager;
import org.jivesoftware.smackx.filetransfer.FileTransferRequest;

public class IMFileTransferService extends Service {
	
	Context context;
	private FileTransferManager transferManager; // 文件管理对象
	private FileTransferReceiver receiver; //广播接收对象 
	
	/**
	 * Holds only the latest offer; a newer request replaces one that has not been answered.
	 */
	FileTransferRequest pendingRequest;    //准备文件传送请求
	
	final void startReceiving() {
		new FileReceiveThread(this).start();
	}	
	
	private void setupReceiver() {
		receiver = new FileTransferReceiver(this);

		IntentFilter filter = new IntentFilter();
		filter.addAction("get.filetransfer.action");
		// From API 33 the export flag can be given, and RECEIVER_NOT_EXPORTED keeps broadcasts
		// from other apps out of this receiver.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
			
		XMPPConnection connection = XmppManager.getInstance().getConnection(); // 获取连接
		this.transferManager = new FileTransferManager(connection);
		transferManager.addFileTransferListener(new FileTransferRequestListener(this));
	}
	
	public void rejectRequest() {
		this.pendingRequest.reject();
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		context = this;
		super.onCreate();
		setupReceiver();
	}
}
