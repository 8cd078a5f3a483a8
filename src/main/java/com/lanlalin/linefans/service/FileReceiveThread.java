/*
 * Background worker that accepts the service's pending incoming file and saves it under
 * DCIM/Camera on external storage. It first checks that the offered file name resolves inside that
 * folder. It then starts the receive and polls once a second until the transfer reports done,
 * posting an error toast for failures seen along the way.
 */
package com.lanlalin.linefans.service;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import org.jivesoftware.smackx.filetransfer.FileTransfer;
import org.jivesoftware.smackx.filetransfer.IncomingFileTransfer;

class FileReceiveThread extends Thread {
	final IMFileTransferService service;
	
	FileReceiveThread(IMFileTransferService service) {
		this.service = service;
	}
	
	@Override
	public void run() {
		// Uses pendingRequest, which FileTransferRequestListener sets when a peer offers a file.
		IncomingFileTransfer transfer = service.pendingRequest.accept();
		File storeDir = Environment.getExternalStorageDirectory();
		File baseDir = new File(storeDir.getAbsoluteFile() + "/DCIM/Camera/");
		baseDir.mkdirs();
		try {
			File recFile = new File(baseDir, transfer.getFileName());
			// A name such as "../x" canonicalizes to a path outside baseDir, so the transfer is
			// cancelled instead of written.
			if (!isInside(baseDir, recFile)) {
				transfer.cancel();
				showError();
				return;
			}
			transfer.recieveFile(recFile);
			// The loop ends only when isDone returns true; an error status or a stored exception
			// is reported with a toast on each pass while it runs.
			while (!transfer.isDone()) {
				try {  
			        Thread.sleep(1000);
			    } catch (Exception e) { 
					showError();
			    }
			    if (transfer.getStatus().equals(FileTransfer.Status.error)) {
			    	showError();
			    }
			    if (transfer.getException() != null) {
			    	showError();
			    }
			}
		} catch (Exception e) {
			showError();
		}
	}

	/**
	 * This thread has no looper, so the toast is shown from the main thread.
	 */
	private void showError() {
		new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(service.context, "传输出错", Toast.LENGTH_SHORT).show());
	}

	private static boolean isInside(File baseDir, File file) throws IOException {
		String basePath = baseDir.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		// The trailing separator keeps a sibling such as ".../Camera2/x" from matching the base
		// ".../Camera".
		return filePath.startsWith(basePath + File.separator);
	}
}
