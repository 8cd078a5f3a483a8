/*
 * Called by FileTransferManager when a peer offers a file. It stores the request on the service as
 * the one pending offer, replacing any earlier one, and broadcasts "roster.filetransfer" with no
 * extras.
 */
package com.lanlalin.linefans.service;

import android.content.Intent;

import org.jivesoftware.smackx.filetransfer.FileTransferListener;
import org.jivesoftware.smackx.filetransfer.FileTransferRequest;

class FileTransferRequestListener implements FileTransferListener {

	final IMFileTransferService service;
	
	FileTransferRequestListener(IMFileTransferService service) {
		this.service = service;
	}
	
	@Override
	public void fileTransferRequest(FileTransferRequest reqest) {
		service.pendingRequest = reqest;
		Intent intent = new Intent("roster.filetransfer");
		service.sendBroadcast(intent);
	}
}
