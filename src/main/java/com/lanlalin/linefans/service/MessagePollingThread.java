/*
 * Background thread bound to one MessageService: it reads the service's status and, for a
 * non-empty result, fills the service's shared notification with that text and the service's
 * pending intent, then posts it through the service's notification manager. The loop keeps going
 * until another thread sets running to false.
 */
package com.lanlalin.linefans.service;

class MessagePollingThread extends Thread {
	public volatile boolean	running	= true;

	MessagePollingThread(MessageService messageService) {
		this.messageService = messageService;
	}

	// Polls the service every six seconds and posts a notification for each new status.
	public void run() {
		while (running) {
			try {
				Thread.sleep(6000L);
				String str = messageService.getStatus();
				if (str != null && !"".equals(str)) {
					messageService.notification.setLatestEventInfo(
							messageService,
							"新消息",
							(new StringBuilder("奥巴马宣布,本拉登兄弟挂了!"))
									.append(str).toString(),
							messageService.pendingIntent);
					messageService.notificationManager.notify(
							messageService.interval, messageService.notification);
					// Each post gets a new id, so earlier notifications stay on screen; calling
					// notify again with an id already in use would replace that notification.
					messageService.interval++;
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	final MessageService	messageService;
}
