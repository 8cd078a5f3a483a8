/*
 * Carries one notice's fields between the notice listeners, NoticeManager and broadcasts. Each
 * field maps to a column of the notice table, and Serializable lets the whole object travel as an
 * Intent extra.
 */
package com.lanlalin.linefans.model;

import java.io.Serializable;

/**
 * A stored notice (not com.selnedor.Notice). noticeType 2 is a system message, 3 a chat message;
 * status 1 is unread.
 */
public class Notice implements Serializable {
	private static final long serialVersionUID = 1L;

	private String title;
	private int noticeType;
	private String content;
	private String from;
	private String to;
	private int status;
	/**
	 * Stored as text in whatever format its creator chose. SubscriptionRequestListener writes
	 * "yyyy-MM-dd HH:mm:ss SSS", whose fixed width sorts in time order as a string.
	 */
	private String noticeTime;

	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public int getNoticeType() { return noticeType; }
	public void setNoticeType(int noticeType) { this.noticeType = noticeType; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public String getFrom() { return from; }
	public void setFrom(String from) { this.from = from; }
	public String getTo() { return to; }
	public void setTo(String to) { this.to = to; }
	public int getStatus() { return status; }
	public void setStatus(int status) { this.status = status; }
	public String getNoticeTime() { return noticeTime; }
	public void setNoticeTime(String noticeTime) { this.noticeTime = noticeTime; }

	/** The text a notification shows: the content. */
	public String getText() {
		return content;
	}
}
