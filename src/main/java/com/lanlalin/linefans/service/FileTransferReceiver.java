/*
 * Handles the app's answer to an offered file. An int extra "filetransfer.action" equal to 1
 * starts receiving. Any other value rejects the pending request, including a missing extra, which
 * is read as 0.
 */
package com.lanlalin.linefans.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FileTransferReceiver extends BroadcastReceiver {
	
	final IMFileTransferService service;
	
	FileTransferReceiver(IMFileTransferService service) {
		this.service = service;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		int action = intent.getIntExtra("filetransfer.action", 0);
    	if (action == 1) {
    		service.startReceiving();
    	} else {
    		service.rejectRequest();
    	}
	}
}
